package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * Joins the toolkit to the phone: it owns the GameView that everything is drawn on, hands its
 * events to the ScreenManager, starts the event thread, and opens the phone's text editor for a
 * field.
 */
public final class Platform {
    static Display display;
    static final Command okCommand = new Command("OK", Command.OK, 1);
    private static final Command cancelCommand = new Command("Cancel", Command.CANCEL, 2);
    private static final Object lock = new Object();
    private static Platform instance;
    private final GameView canvas;
    TextBox textBox;
    InputField editedField;

    public Platform(MIDlet midlet) {
        // Set first, because the static callbacks and edit reach the platform through instance.
        instance = this;
        display = Display.getDisplay(midlet);
        canvas = new GameView(this);
        KeyMap.getInstance().canvas = canvas;
        canvas.setFullScreenMode(true);
        display.setCurrent(canvas);
        // Started last, once the canvas is current and KeyMap can read game actions from it.
        new Thread(new WorkerTask(null, 3), "event thread").start();
    }

    static Object getLock() {
        return lock;
    }

    static GameView getCanvas(Platform owner) {
        return owner.canvas;
    }

    static Platform getInstance() {
        return instance;
    }

    static void keyPressed(Platform owner, int keyCode) {
        // Input is only queued here. The event thread handles it in arrival order.
        ScreenManager.getInstance().post(ScreenManager.KEY_PRESSED, keyCode, 0);
    }

    static void keyReleased(Platform owner, int keyCode) {
        ScreenManager.getInstance().post(ScreenManager.KEY_RELEASED, keyCode, 0);
    }

    static void pointerPressed(Platform owner, int x, int y) {
        ScreenManager.getInstance().post(ScreenManager.POINTER_PRESSED, x, y);
    }

    static void pointerDragged(Platform owner, int x, int y) {
        ScreenManager.getInstance().post(ScreenManager.POINTER_DRAGGED, x, y);
    }

    static void pointerReleased(Platform owner, int x, int y) {
        ScreenManager.getInstance().post(ScreenManager.POINTER_RELEASED, x, y);
    }

    static void sizeChanged(Platform owner, int w, int h) {
        // Relaying out also repaints. The new size comes from the canvas itself.
        ScreenManager.getInstance().revalidate();
    }

    static void hideNotify(Platform owner) {
        ScreenManager.getInstance().setShown(false);
    }

    static void showNotify(Platform owner) {
        ScreenManager.getInstance().setShown(true);
    }

    /**
     * Shows the phone's text editor for field and waits until it is closed: OK hands the text to
     * the field (GameView.commandAction), Cancel leaves it as it was.
     */
    static void edit(InputField field) {
        Platform p = instance;
        // Before any Platform exists, editing does nothing.
        if (p == null)
            return;
        // The canvas is the command listener, and it needs the field and the box once OK or Cancel
        // is pressed.
        p.editedField = field;
        // At most 256 characters. TextBox throws IllegalArgumentException for a longer starting
        // text.
        p.textBox = new TextBox("", field.getText(), 256, TextField.ANY);
        p.textBox.addCommand(okCommand);
        p.textBox.addCommand(cancelCommand);
        p.textBox.setCommandListener(p.canvas);
        p.canvas.setRunning(false);
        display.setCurrent(p.textBox);
        p.canvas.run();
    }

    /** Paints r over the whole canvas and shows it. */
    final void paint(Renderer r) {
        // A fresh context over the canvas's off-screen graphics each time. flushGraphics then
        // shows it at once.
        r.render(new GraphicsContext(canvas.getGraphics()));
        canvas.flushGraphics();
    }

    final int getWidth() {
        return canvas.getWidth();
    }

    final int getHeight() {
        return canvas.getHeight();
    }
}
