package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The toolkit's drawing surface, over an lcdui Graphics.
 */
public final class GraphicsContext {
    private final Graphics g;

    GraphicsContext(Graphics g) {
        this.g = g;
    }

    final void setColor(int rgb) {
        g.setColor(rgb);
    }

    final void setFont(FontStyle font) {
        g.setFont(font.font);
    }

    final void fillRect(int x, int y, int w, int h) {
        g.fillRect(x, y, w, h);
    }

    final void drawRect(int x, int y, int w, int h) {
        g.drawRect(x, y, w, h);
    }

    final void drawString(String s, int x, int y) {
        // Every string and image is anchored at its top-left, so x and y are the corner the
        // toolkit computes.
        g.drawString(s, x, y, Graphics.TOP | Graphics.LEFT);
    }

    final void drawImage(Image image, int x, int y) {
        g.drawImage(image, x, y, Graphics.TOP | Graphics.LEFT);
    }

    final void setClip(int x, int y, int w, int h) {
        g.setClip(x, y, w, h);
    }
}
