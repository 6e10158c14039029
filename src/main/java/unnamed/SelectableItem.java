package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * A list row that can be ticked: a box, ticked when selected, then its label. FIRE or a tap
 * toggles it.
 */
public class SelectableItem extends Component implements PointListener {
    public boolean selected;
    private final String label;
    private boolean cursorVisible = true;

    public SelectableItem(Form owner, String label, String text) {
        this.label = label;
        setFocusable(true);
    }

    /** The text the row stands for: its label. */
    public final String getFilterText() {
        return label;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
        repaint();
    }

    /** Indents the row by priority pixels. */
    public final void setPriority(int priority) {
        // Set on both styles, so the indent is the same whether or not the row is focused.
        getUnselectedStyle().setMargin(0, priority);
        getSelectedStyle().setMargin(0, priority);
    }

    /** Without the cursor the row is drawn unhighlighted even when focused. */
    public final void setCursorVisible(boolean visible) {
        cursorVisible = visible;
        repaint();
    }

    BoxStyle getStyle() {
        // With the cursor hidden, the unselected style is used even when focused.
        return cursorVisible ? super.getStyle() : getUnselectedStyle();
    }

    void paintContent(GraphicsContext g, int x, int y, int width, int height) {
        // The box side is the font height minus 4: with a 20 px font, a 16 px box at y+2 with an
        // 11 px fill at (x+3, y+5).
        int box = getStyle().getFont().getHeight() - 4;
        g.drawRect(x, y + 2, box, box);
        if (selected)
            g.fillRect(x + 3, y + 5, box - 5, box - 5);
        // The label starts 6 px right of the box.
        g.drawString(label, x + box + 6, y);
    }

    public void keyPressed(int keyCode) {
        // Only FIRE toggles. Other keys go on to Component.
        if (KeyMap.getInstance().getKeyAction(keyCode) == Canvas.FIRE)
            setSelected(!selected);
        else
            super.keyPressed(keyCode);
    }

    public final void onPoint(int x, int y) {
        setSelected(!selected);
    }
}
