package unnamed;

/**
 * Scrolls the owner back to the filter field when its text changes, so the filtered list shows
 * from its start.
 */
final class ScrollListener implements Listener {
    private final ContactPickerForm owner;

    ScrollListener(ContactPickerForm owner) {
        this.owner = owner;
    }

    public final void changed(String name, BoxStyle style) {
        // Other change names are ignored.
        if ("text".equals(name))
            owner.scrollTo(owner.mainForm);
    }
}
