package unnamed;

/**
 * Something the screen manager paints whole.
 */
public interface Renderer {
    /**
     * g covers the whole canvas, and a fresh one is passed every paint.
     */
    void render(GraphicsContext g);
}
