package unnamed;

import java.util.Vector;

/**
 * Rows one under the other. While it is loading it shows none; refresh() ends the loading and
 * lays the form out again.
 */
public final class ItemList extends Component {
    private final Vector rows = new Vector();
    /**
     * While loading, the list is 0 pixels tall, paints nothing, offers no focusables and no hit
     * target.
     */
    private boolean loading;

    public ItemList() {
        getUnselectedStyle().setPadding(0, 0, 0, 0);
        getUnselectedStyle().setMargin(0, 0, 0, 0);
    }

    public final void setLoading(boolean loading) {
        this.loading = loading;
    }

    public final void addItem(Component row) {
        rows.addElement(row);
    }

    public final void clear() {
        rows.removeAllElements();
    }

    /**
     * setLoading(false) alone does not lay anything out. This also relays the current form.
     */
    public final void refresh() {
        loading = false;
        Form form = ScreenManager.getInstance().getCurrent();
        if (form != null)
            form.revalidate();
    }

    /**
     * Brings the row above item into view when it is a row that takes no focus (its contact's
     * name); 1 when the form had to scroll for it, 0 otherwise.
     */
    public final int process(SelectableItem item) {
        int i = rows.indexOf(item);
        Form form = ScreenManager.getInstance().getCurrent();
        // An item not in the list (-1) or in the first row has no row above, which gives 0.
        if (i <= 0 || form == null)
            return 0;
        Component above = (Component) rows.elementAt(i - 1);
        // A focusable row above gives 0 without scrolling.
        return !above.focusable && form.scrollTo(above) ? 1 : 0;
    }

    int getContentHeight(int width) {
        int h = 0;
        for (int i = 0; !loading && i < rows.size(); i++)
            h += ((Component) rows.elementAt(i)).getPreferredHeight(width);
        return h;
    }

    void setBounds(int x, int y, int width, int height) {
        // Rows are placed even while loading, stacked from y: heights 20 and 15 from y 40 give
        // tops 40 and 60.
        super.setBounds(x, y, width, height);
        for (int i = 0; i < rows.size(); i++) {
            Component row = (Component) rows.elementAt(i);
            int h = row.getPreferredHeight(width);
            row.setBounds(x, y, width, h);
            y += h;
        }
    }

    void paintContent(GraphicsContext g, int x, int y, int width, int height) {
        for (int i = 0; !loading && i < rows.size(); i++)
            ((Component) rows.elementAt(i)).paint(g);
    }

    void collectFocusables(Vector v) {
        for (int i = 0; !loading && i < rows.size(); i++)
            ((Component) rows.elementAt(i)).collectFocusables(v);
    }

    Component componentAt(int px, int py) {
        for (int i = 0; !loading && i < rows.size(); i++) {
            Component c = ((Component) rows.elementAt(i)).componentAt(px, py);
            if (c != null)
                return c;
        }
        return null;
    }
}
