package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A still image: its only frame is itself. LazyImage decodes into one on demand.
 */
public class Layout {
    private Image image;

    Layout(Image image) {
        this.image = image;
    }

    public static Layout fromBytes(byte[] data, int offset, int length) {
        return new Layout(Image.createImage(data, offset, length));
    }

    /**
     * The index is ignored. A still image is its own only frame.
     */
    public Layout getFrame(int index) {
        return this;
    }

    public Layout getPart(int frame) {
        return this;
    }

    public Layout getRow(int frame) {
        return this;
    }

    /** The rows from y down, width pixels wide. */
    public Layout getRegion(int y, int width) {
        // The region's height is the image height minus y, so y must lie inside the image.
        return new Layout(Image.createImage(image, 0, y, width, image.getHeight() - y, 0));
    }

    public int getWidth() {
        return image.getWidth();
    }

    public int getHeight() {
        return image.getHeight();
    }

    protected void paint(GraphicsContext graphics, Object p, int x, int y) {
        graphics.drawImage(image, x, y);
    }

    /** Draws the ARGB rows over a copy of the image, which then replaces it. */
    void drawPixels(int[] rgbData, int offset, int scanlength, int x, int y, int width) {
        // Only a mutable image (createImage with a size) gives Graphics, so the pixels go onto a
        // copy.
        Image copy = Image.createImage(image.getWidth(), image.getHeight());
        Graphics g = copy.getGraphics();
        g.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
        // The row count comes from what is left of rgbData: length 100, offset 20, scanlength 8
        // gives 10 rows. A partial row is dropped.
        g.drawRGB(rgbData, offset, scanlength, x, y, width, (rgbData.length - offset) / scanlength, true);
        image = copy;
    }

    /** Nearest-pixel scaling to width x height. */
    public void scale(int width, int height) {
        int w = image.getWidth(), h = image.getHeight();
        int[] src = new int[w * h], dst = new int[width * height];
        image.getRGB(src, 0, w, 0, 0, w, h);
        for (int y = 0; y < height; y++)
            for (int x = 0; x < width; x++)
                dst[y * width + x] = src[(y * h / height) * w + x * w / width];
        image = Image.createRGBImage(dst, width, height, true);
    }

    public boolean isAnimated() {
        return false;
    }

    public boolean isTiled() {
        return false;
    }

    public boolean load() {
        return image != null;
    }
}
