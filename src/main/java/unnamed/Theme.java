package unnamed;

/**
 * A box's border: a one-pixel line in one colour.
 */
public final class Theme {
    private static final Theme defaultTheme = new Theme(0x808080);
    private final int color;

    Theme(int color) {
        this.color = color;
    }

    public static Theme getDefault() {
        return defaultTheme;
    }

    /**
     * Draws only the one-pixel outline; the inside of the box is left as it is.
     */
    final void paint(GraphicsContext g, int x, int y, int w, int h) {
        g.setColor(color);
        g.drawRect(x, y, w - 1, h - 1);
    }
}
