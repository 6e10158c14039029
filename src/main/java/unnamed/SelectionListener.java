package unnamed;

/**
 * Filters the owner's list by the filter field's text whenever it changes.
 */
final class SelectionListener implements Listener {
    private final ContactPickerForm owner;

    SelectionListener(ContactPickerForm owner) {
        this.owner = owner;
    }

    public final void changed(String name, BoxStyle style) {
        // Before StatusTask builds the list, itemList is null and text changes are ignored.
        if ("text".equals(name) && owner.itemList != null)
            ContactPickerForm.filterContactsBy(owner, owner.mainForm.getText(), false);
    }
}
