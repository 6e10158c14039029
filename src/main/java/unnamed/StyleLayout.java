package unnamed;

/**
 * Places a form's components in its content area.
 */
public abstract class StyleLayout {
    /** Places the components from y down; bottom is where the visible area ends. */
    abstract void layout(Form form, int x, int y, int width, int bottom);
}
