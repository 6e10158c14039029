package unnamed;

import javax.microedition.lcdui.Font;

/**
 * A contact's name row in the list.
 */
public final class NumberItem extends TextItem {
    public NumberItem(String name) {
        // One row, with columns taken from the name's length. The name must not be null.
        super(name, 1, name.length());
        setStyle(Font.STYLE_BOLD);
    }
}
