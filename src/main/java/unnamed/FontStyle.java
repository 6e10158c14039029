/*
 * Wraps an lcdui Font. getDefaultFont creates one shared instance on first use, and the toolkit
 * measures text through getHeight and stringWidth.
 */
package unnamed;

import javax.microedition.lcdui.Font;

/**
 * A text font.
 */
public final class FontStyle {
    private static FontStyle defaultFont;
    final Font font;

    FontStyle(Font font) {
        this.font = font;
    }

    public static FontStyle getDefaultFont() {
        if (defaultFont == null)
            defaultFont = new FontStyle(Font.getDefaultFont());
        return defaultFont;
    }

    final int getHeight() {
        return font.getHeight();
    }

    final int stringWidth(String s) {
        return font.stringWidth(s);
    }
}
