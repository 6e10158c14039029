package unnamed;

/**
 * Told of a change by name: a style's property, or an input field's "text".
 */
public interface Listener {
    /**
     * Each listener tests name itself. The "text" listeners act on nothing else.
     */
    void changed(String name, BoxStyle style);
}
