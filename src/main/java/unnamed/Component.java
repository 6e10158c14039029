package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * A widget: a box drawn through its style (margin, background, border, padding), then its
 * content. It repaints when one of its styles changes.
 */
public class Component implements Listener {
    int x, y, width, height;
    /**
     * -1 means no preference. Height then comes from the content, and width from the layout.
     */
    private int preferredWidth = -1, preferredHeight = -1;
    private int alignment;
    boolean visible = true, focusable, enabled = true, scrollable, focused;
    private final BoxStyle unselectedStyle = new BoxStyle(), selectedStyle = new BoxStyle();

    Component() {
        // With transparency 0, paint skips the background fill, so an unfocused component shows
        // what lies under it. Focused components get a light blue fill.
        unselectedStyle.setTransparency(0);
        selectedStyle.setBgColor(0xb0d0ff);
        unselectedStyle.reset();
        selectedStyle.reset();
        // From here on, any change to either style repaints the screen.
        unselectedStyle.addListener(this);
        selectedStyle.addListener(this);
    }

    public final BoxStyle getUnselectedStyle() {
        return unselectedStyle;
    }

    public final BoxStyle getSelectedStyle() {
        return selectedStyle;
    }

    /** The style it is drawn with now. */
    BoxStyle getStyle() {
        return focused ? selectedStyle : unselectedStyle;
    }

    public final void changed(String name, BoxStyle style) {
        repaint();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    /** 1 left, 3 right, 4 centre; anything else is the reading direction's start. */
    public final void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public final int getAlignment() {
        return alignment;
    }

    public final void setHeight(int height) {
        preferredHeight = height;
    }

    public final void setWidth(int width) {
        preferredWidth = width;
    }

    public void repaint() {
        ScreenManager.getInstance().repaint();
    }

    /** Margins and padding around content preferredHeight high, or as high as it needs. */
    int getPreferredHeight(int width) {
        BoxStyle s = getStyle();
        // Index 1 is top and 3 is bottom, as in paint. Example: margins 2 and 2, padding 1 and 1,
        // a 12 px font gives 2+2+1+1+12 = 18.
        int frame = s.getMargin(1) + s.getMargin(3) + s.getPadding(1) + s.getPadding(3);
        return frame + (preferredHeight >= 0 ? preferredHeight
                : getContentHeight(width - s.getMargin(0) - s.getMargin(2) - s.getPadding(0) - s.getPadding(2)));
    }

    int getContentHeight(int width) {
        return getStyle().getFont().getHeight();
    }

    void setBounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        BoxStyle s = getStyle();
        int frame = s.getMargin(0) + s.getMargin(2) + s.getPadding(0) + s.getPadding(2);
        // The width is never more than the layout gives. Example: given 240, frame 6,
        // preferredWidth 100 gives 106.
        this.width = preferredWidth >= 0 ? Math.min(width, frame + preferredWidth) : width;
        this.height = height;
    }

    final void paint(GraphicsContext g) {
        if (!visible)
            return;
        BoxStyle s = getStyle();
        int bx = x + s.getMargin(0), by = y + s.getMargin(1);
        int bw = width - s.getMargin(0) - s.getMargin(2), bh = height - s.getMargin(1) - s.getMargin(3);
        if (s.getTransparency() != 0) {
            g.setColor(s.getBgColor());
            g.fillRect(bx, by, bw, bh);
        }
        if (s.getBgImage() != null)
            s.getBgImage().paint(g, this, bx, by);
        if (s.getBorder() != null)
            s.getBorder().paint(g, bx, by, bw, bh);
        g.setColor(s.getFgColor());
        g.setFont(s.getFont());
        paintContent(g, bx + s.getPadding(0), by + s.getPadding(1),
                bw - s.getPadding(0) - s.getPadding(2), bh - s.getPadding(1) - s.getPadding(3));
    }

    void paintContent(GraphicsContext g, int x, int y, int width, int height) {
    }

    /** Where content width w starts in a box at x, width boxWidth, by the alignment. */
    final int alignX(int x, int boxWidth, int w) {
        // Example for centre: x 10, boxWidth 100, w 40 gives 10 + 30 = 40.
        int a = alignment == 1 || alignment == 3 || alignment == 4 ? alignment
                : Localization.getInstance().isRightToLeft() ? 3 : 1;
        return a == 4 ? x + (boxWidth - w) / 2 : a == 3 ? x + boxWidth - w : x;
    }

    /** Adds what can take the focus, in order, to v. */
    void collectFocusables(Vector v) {
        if (visible && focusable && enabled)
            v.addElement(this);
    }

    /** The innermost component at (px, py), or null. */
    Component componentAt(int px, int py) {
        // This tests only this box, so the result is this or null.
        return visible && px >= x && px < x + width && py >= y && py < y + height ? this : null;
    }

    /** Default keys: UP and DOWN move the focus of the form being shown. */
    public void keyPressed(int keyCode) {
        int action = KeyMap.getInstance().getKeyAction(keyCode);
        Form form = ScreenManager.getInstance().getCurrent();
        // Keys other than UP and DOWN do nothing here.
        if (form != null && (action == Canvas.UP || action == Canvas.DOWN))
            form.moveFocus(action == Canvas.UP ? -1 : 1);
    }
}
