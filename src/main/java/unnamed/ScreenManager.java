package unnamed;

import java.util.Vector;

/**
 * Runs the toolkit's event thread: it takes the queued key and pointer events and jobs in order,
 * hands them to the form being shown, turns its callbacks and animations, and paints it when
 * something changed. A form shown with replace false (a dialog) is painted over the one before,
 * and a form shown while a dialog is up goes under it.
 */
public final class ScreenManager {
    static final Object lock = new Object();
    static final int KEY_PRESSED = 1, KEY_RELEASED = 2, POINTER_PRESSED = 3, POINTER_DRAGGED = 4,
            POINTER_RELEASED = 5;
    private static final ScreenManager instance = new ScreenManager();
    private final Vector queue = new Vector();
    private Form current, below;
    private Thread eventThread;
    private boolean dirty, shown = true;
    // how many forms have been asked to show, on any thread
    volatile int shows;

    public static ScreenManager getInstance() {
        return instance;
    }

    final Form getCurrent() {
        return current;
    }

    final boolean isEventThread() {
        return Thread.currentThread() == eventThread;
    }

    /** Shows form; off the event thread this is queued for it (a WorkerTask on form). */
    public final void show(Form form, boolean replace) {
        // Counted before any queuing, so a thread polling shows sees the request immediately.
        shows++;
        // Before mainLoop sets eventThread, show runs directly on the caller.
        if (eventThread != null && !isEventThread()) {
            post(new WorkerTask(form, null, replace));
            return;
        }
        if (form == current)
            return;
        // With a dialog up, a replacing form waits below it, and the dialog stays current.
        if (replace && current instanceof Dialog)
            below = form; // under the dialog, until it closes
        else {
            // Only one form is kept below: a dialog over a dialog drops the first one's form
            // underneath.
            below = replace ? null : current;
            current = form;
        }
        revalidate();
    }

    /** Takes a dialog away, back to the form under it. */
    final void dispose(final Form dialog) {
        if (eventThread != null && !isEventThread()) {
            post(new Runnable() {
                public void run() {
                    dispose(dialog);
                }
            });
            return;
        }
        // Nothing happens unless dialog is current and a form lies under it.
        if (current == dialog && below != null) {
            current = below;
            below = null;
            revalidate();
        }
    }

    final void post(Object job) {
        // Vector is synchronized, so any thread may post. repaint wakes the event thread.
        queue.addElement(job);
        repaint();
    }

    final void post(int type, int a, int b) {
        post(new int[]{type, a, b});
    }

    /** Lays the shown forms out again and repaints. */
    final void revalidate() {
        if (eventThread != null && !isEventThread()) {
            post(new Runnable() {
                public void run() {
                    revalidate();
                }
            });
            return;
        }
        Platform p = Platform.getInstance();
        // Visits current, then below, then stops.
        for (Form f = current; f != null && p != null; f = f == current ? below : null)
            f.layoutIn(p.getWidth(), p.getHeight());
        repaint();
    }

    final void setShown(boolean shown) {
        this.shown = shown;
        repaint();
    }

    public final void repaint() {
        synchronized (lock) {
            dirty = true;
            // Wakes both mainLoop and invokeAndBlock when they wait on lock.
            lock.notifyAll();
        }
    }

    public final void mainLoop() {
        eventThread = Thread.currentThread();
        while (true) {
            step();
            synchronized (lock) {
                if (!dirty && queue.isEmpty()) {
                    try {
                        // At most 40 ms, so callbacks and animations still turn about 25 times a
                        // second.
                        lock.wait(40);
                    } catch (InterruptedException e) {
                    }
                }
            }
        }
    }

    /** One turn of the event thread. */
    final void step() {
        while (!queue.isEmpty()) {
            Object job = queue.elementAt(0);
            // Jobs run first in, first out, including jobs posted while draining.
            queue.removeElementAt(0);
            try {
                if (job instanceof Runnable) {
                    ((Runnable) job).run();
                } else if (current != null) {
                    int[] e = (int[]) job;
                    switch (e[0]) {
                        case KEY_PRESSED: current.keyPressed(e[1]); break;
                        case KEY_RELEASED: current.keyReleased(e[1]); break;
                        case POINTER_PRESSED: current.pointerPressed(e[1], e[2]); break;
                        case POINTER_DRAGGED: current.pointerDragged(e[1], e[2]); break;
                        default: current.pointerReleased(e[1], e[2]);
                    }
                }
            } catch (RuntimeException ex) {
                // A failing job is printed, and the rest of the queue still runs.
                ex.printStackTrace();
            }
        }
        Form form = current;
        if (form == null)
            return;
        Vector callbacks = form.getCallbackQueue();
        // Goes backwards so that removing a finished callback (call() true) shifts none still to
        // visit.
        for (int i = callbacks.size() - 1; i >= 0; i--)
            if (((Callback) callbacks.elementAt(i)).call())
                callbacks.removeElementAt(i);
        boolean paint;
        synchronized (lock) {
            // animate runs only when not already dirty. A repaint after this point sets dirty
            // again for the next turn.
            paint = dirty || form.animate();
            dirty = false;
        }
        Platform p = Platform.getInstance();
        if (paint && shown && p != null) {
            try {
                p.paint(new Renderer() {
                    public void render(GraphicsContext g) {
                        // below and current are read at paint time, not when the Renderer is made.
                        if (below != null)
                            below.render(g);
                        current.render(g);
                    }
                });
            } catch (RuntimeException ex) {
                // a list being filled by a task while it is painted: its next repaint paints it
            }
        }
    }

    /**
     * Runs r on a pool thread (WorkerTask mode 0) and returns when it is done; the event thread
     * goes on taking events meanwhile. Other threads just run r.
     */
    final void invokeAndBlock(Runnable r) {
        // Off the event thread, r runs inline and blocks only its caller.
        if (!isEventThread()) {
            r.run();
            return;
        }
        WorkerTask task = new WorkerTask(r, 0);
        WorkerTask.enqueue(task);
        while (!task.isDone()) {
            step();
            synchronized (lock) {
                // isDone is checked again under lock, so a wait never starts after the task has
                // finished.
                if (!task.isDone() && !dirty && queue.isEmpty()) {
                    try {
                        lock.wait(40);
                    } catch (InterruptedException e) {
                    }
                }
            }
        }
    }

    /** The text the phone's editor closed with OK. */
    static void onTextEntered(InputField field, String text) {
        // The caret goes to the end of the new text before the text is set.
        field.setCaretPosition(text.length());
        field.setText(text);
    }
}
