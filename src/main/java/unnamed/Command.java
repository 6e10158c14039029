/*
 * A labelled action for soft keys and menus; handlers tell commands apart by reference.
 */
package unnamed;

public class Command {
    private String label;

    public Command(String label) {
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        this.label = label;
        // Labels are read at each paint, so a change asks for a repaint.
        ScreenManager.getInstance().repaint();
    }
}
