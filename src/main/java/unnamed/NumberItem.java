package unnamed;

/**
 * A contact's name row in the list.
 */
public final class NumberItem extends TextItem {
    public NumberItem(String name) {
        super(name, 1, name.length());
        setStyle(1);
    }
}
