/*
 * Holds listeners in the order they were added and tells each of them of a change in that order; a
 * listener added twice is told twice.
 */
package unnamed;

import java.util.Vector;

public final class ListenerList {
    private final Vector listeners = new Vector();

    public final void add(Listener l) {
        listeners.addElement(l);
    }

    public final void remove(Listener l) {
        listeners.removeElement(l);
    }

    public final void notifyChange(String name, BoxStyle style) {
        for (int i = 0; i < listeners.size(); i++)
            ((Listener) listeners.elementAt(i)).changed(name, style);
    }
}
