/*
 * Carries the chosen command from Form.fire to actionPerformed.
 */
package unnamed;

public final class CommandEvent {
    private final Command command;

    public CommandEvent(Command command) {
        this.command = command;
    }

    public final Command getCommand() {
        return command;
    }
}
