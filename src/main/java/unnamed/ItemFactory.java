package unnamed;

/**
 * The loading screen's status line: it shows the owner's current header, which the tasks update
 * with their progress.
 */
final class ItemFactory extends TextItem {
    private final ContactPickerForm owner;

    ItemFactory(ContactPickerForm owner) {
        super("", 2, 20);
        this.owner = owner;
    }

    /**
     * Reads the owner's header every time, so a new header appears at the next paint without
     * setText.
     */
    public final String getText() {
        return owner.currentHeader;
    }
}
