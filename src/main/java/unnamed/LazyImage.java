/*
 * Wraps encoded image bytes and decodes them into a Layout only when needed. The decoded result is
 * kept behind a weak reference, so the collector may reclaim it and the next call decodes the
 * bytes again. Width and height are stored after the first measurement. Every drawing and slicing
 * call passes through to the decoded Layout.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class LazyImage extends Layout{
    private byte[] data;
    /**
     * -1 means not yet measured; any value of 0 or more is returned without decoding.
     */
    private int width = -1;
    private int height = -1;
    private boolean initialized = false;
    private boolean loaded = false;
    private WeakReference cachedImage;
    
    private LazyImage(byte[] data){
        super(null);
        this.data = data;
    }

    public static LazyImage wrap(byte[] data) {
        // Rejecting null here lets decode rely on data.length.
        if (data == null)
            throw new NullPointerException();
        return new LazyImage(data);
    }
    
    private Layout decode(){
        Layout result;
        // If the collector has cleared the reference, get() returns null and the bytes are decoded
        // again.
        if (cachedImage != null && (result = (Layout) cachedImage.get()) != null) {
            return result;
        }else{
            result = Layout.fromBytes(data, 0, data.length);
            cachedImage = new WeakReference(result);
            return result;
        }
    }
    
    public final Layout getFrame(int index) {
        return decode().getFrame(index);
    }

    public final GraphicsContext getLayer() {
        return null;
    }

    public final int getWidth() {
        if(width >= 0)
            return width;
        width = decode().getWidth();
        return width;
    }

    public final int getHeight() {
        if(height >= 0)
            return height;
        height = decode().getHeight();
        return height;
    }

    protected final void paint(GraphicsContext graphics, Object p, int x, int y) {
        decode().paint(graphics, p, x, y);
    }

    final void drawPixels(int[] rgbData, int offset, int scanlength, int x, int y, int width){
        decode().drawPixels(rgbData, offset, scanlength, x, y, width);
    }

    public final Layout getPart(int frame) {
        return decode().getPart(frame);
    }

    public final Layout getRow(int frame) {
        return decode().getRow(frame);
    }

    public final Layout getRegion(int y, int width) {
        return decode().getRegion(y, width);
    }

    public final void scale(int width, int height) {
        decode().scale(width, height);
    }

    public final boolean isAnimated() {
        return false;
    }

    public final boolean load() {
        // The result is stored in loaded as well as returned.
        loaded = decode().load();
        return loaded;
    }
}
