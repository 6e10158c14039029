package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * A modal box over the screen before it, with a body and commands. show() waits until a command
 * is chosen or the time runs out.
 */
public class Dialog extends Form implements Callback {
    private Command defaultCommand, chosen;
    private volatile boolean closed;
    private long deadline;


    /**
     * Shows a dialog and returns the command chosen; null when timeoutMs (if above 0) ran out
     * first. FIRE chooses defaultCommand. type, icon and transition are not used.
     */
    public static Command show(String title, Component body, Command defaultCommand, Command[] commands,
            int type, Layout icon, long timeoutMs, Screen transition) {
        final Dialog dialog = new Dialog();
        dialog.setTitle(title);
        dialog.add("Center", body);
        dialog.defaultCommand = defaultCommand;
        for (int i = 0; i < commands.length; i++)
            dialog.addCommand(commands[i]);
        dialog.style.setBorder(Theme.getDefault());
        ScreenManager manager = ScreenManager.getInstance();
        if (timeoutMs > 0) {
            dialog.deadline = System.currentTimeMillis() + timeoutMs;
            // puts the dialog's own timeout callback on its queue once it is shown
            WorkerTask.enqueue(new WorkerTask(dialog, dialog, false));
        }
        manager.show(dialog, false);
        // This waits until close sets closed. closed is volatile, so a change made on another
        // thread is seen by this loop.
        manager.invokeAndBlock(new Runnable() {
            public void run() {
                while (!dialog.closed) {
                    synchronized (ScreenManager.lock) {
                        try {
                            // The 40 ms limit makes the loop check closed again even when nobody
                            // notifies the lock.
                            ScreenManager.lock.wait(40);
                        } catch (InterruptedException e) {
                        }
                    }
                }
            }
        });
        // chosen is read after dispose. It stays null when the timeout closed the dialog.
        manager.dispose(dialog);
        return dialog.chosen;
    }

    /** The timeout. */
    public final boolean call() {
        // deadline 0 means no timeout, so call never closes the dialog by itself.
        if (deadline > 0 && System.currentTimeMillis() >= deadline)
            close(null);
        return closed;
    }

    public final void actionPerformed(CommandEvent event) {
        close(event.getCommand());
    }

    private void close(Command c) {
        // chosen is written before the volatile closed, so the waiting thread sees it once closed
        // is true.
        chosen = c;
        closed = true;
        ScreenManager.getInstance().repaint();
    }

    void keyPressed(int keyCode) {
        if (KeyMap.getInstance().getKeyAction(keyCode) == Canvas.FIRE && defaultCommand != null)
            close(defaultCommand);
        else
            super.keyPressed(keyCode);
    }

    /** A box across the middle of the screen, as tall as its content. */
    void layoutIn(int w, int h) {
        int bodyH = 0;
        for (int i = 0; i < components.size(); i++)
            bodyH += ((Component) components.elementAt(i)).getPreferredHeight(w - 8);
        int boxH = Math.min(h, bodyH + getTitleItem().getPreferredHeight(w) + FontStyle.getDefaultFont().getHeight() + 4);
        // Example: w 240, h 320, boxH 100 gives x 4, top 110, width 232, bottom 210. The min keeps
        // a tall dialog within the screen.
        setArea(4, (h - boxH) / 2, w - 8, (h + boxH) / 2);
    }
}
