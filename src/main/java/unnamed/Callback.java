package unnamed;

/**
 * Called on the event thread at each turn while its form is shown; true once it is done.
 */
public interface Callback {
    /**
     * Dialog's timeout returns true once the dialog is closed.
     */
    boolean call();
}
