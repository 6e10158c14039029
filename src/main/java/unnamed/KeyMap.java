package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * Turns key codes into MIDP game actions (UP 1, LEFT 2, RIGHT 5, DOWN 6, FIRE 8; 0 for none).
 */
public final class KeyMap {
    private static final KeyMap instance = new KeyMap();
    /**
     * Null until Platform sets it. Until then every key maps to 0.
     */
    Canvas canvas;

    public static KeyMap getInstance() {
        return instance;
    }

    public final int getKeyAction(int keyCode) {
        try {
            return canvas == null ? 0 : canvas.getGameAction(keyCode);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }
}
