/*
 * Receives a chosen command wrapped in a CommandEvent; Form implements it.
 */
package unnamed;

public interface ActionListener {
    void actionPerformed(CommandEvent event);
}
