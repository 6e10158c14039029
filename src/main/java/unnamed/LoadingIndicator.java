/*
 * Holds either an image or a text, never both: each constructor sets one and nulls the other, and
 * height and painting go by whichever is non-null.
 */
package unnamed;

/**
 * An image, or a line of text, placed by its alignment.
 */
public final class LoadingIndicator extends Component {
    private final Layout image;
    private final String text;

    public LoadingIndicator(Layout image) {
        this.image = image;
        this.text = null;
    }

    public LoadingIndicator(String text) {
        this.image = null;
        this.text = text;
    }

    /**
     * An image row is exactly the image's height; a text row uses the base component's own height
     * instead.
     */
    int getContentHeight(int width) {
        return image != null ? image.getHeight() : super.getContentHeight(width);
    }

    void paintContent(GraphicsContext g, int x, int y, int width, int height) {
        if (image != null)
            image.paint(g, this, alignX(x, width, image.getWidth()), y);
        else
            g.drawString(text, alignX(x, width, getStyle().getFont().stringWidth(text)), y);
    }
}
