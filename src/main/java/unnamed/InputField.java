/*
 * Static tables shared by every field map an input mode name to its key-to-characters map and its
 * upper-case flag, together with the mode order and the multi-tap key in progress. Each field
 * keeps its own text, caret, drawing origin and mode index, and resolves its mode lazily against
 * the order. Painting draws the text clipped to the left of the mode name. Keys go first to an
 * optional InputHandler, then FIRE opens the platform editor, and other keys fall through to
 * Component's focus movement.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;

/**
 * A one-line text field. Digit keys enter letters by multi-tap (InputHandler) in the input mode
 * chosen, '#' moves to the next mode of the order set, and FIRE or a tap opens the phone's own
 * text editor. Listeners hear "text" when the text changes.
 */
public class InputField extends Component implements PointListener {
    /**
     * Keyed by mode name and filled by the static block and addInputMode; a later mode of the same
     * name replaces the earlier one.
     */
    private static final Hashtable modes = new Hashtable();
    private static final Hashtable upperCaseModes = new Hashtable();
    private static String defaultMode = "Abc";
    private static String[] modeOrder = {"Abc", "123"};
    // the multi-tap key in progress, shared by all fields
    static int lastKey = -1, tapCount;
    static long lastTapTime;

    static {
        // Entry i lists what key '0' + i cycles through, ending with its digit; key '1' gives
        // punctuation.
        String[] letters = {" 0", ".,?!'\"1-()@/:_", "abc2", "def3", "ghi4", "jkl5", "mno6", "pqrs7", "tuv8", "wxyz9"};
        Hashtable abc = new Hashtable(), digits = new Hashtable();
        for (int i = 0; i < 10; i++) {
            // Keys are the character codes of '0' to '9' boxed as Integer, the codes lcdui gives
            // the number keys.
            abc.put(new Integer('0' + i), letters[i]);
            digits.put(new Integer('0' + i), "" + i);
        }
        addInputMode("Abc", abc, true);
        addInputMode("123", digits, false);
    }

    private String text = "";
    private int caret;
    private Point origin = new Point(0, 0);
    private InputHandler inputHandler;
    private final ListenerList listeners = new ListenerList();
    int modeIndex = -1;

    public InputField() {
        setFocusable(true);
    }

    public static void setDefaultInputMode(String name) {
        defaultMode = name;
    }

    /** keyChars maps a key code to the characters it cycles through. */
    public static void addInputMode(String name, Hashtable keyChars, boolean upperCase) {
        modes.put(name, keyChars);
        upperCaseModes.put(name, upperCase ? Boolean.TRUE : Boolean.FALSE);
    }

    public static void setInputModeOrder(String[] order) {
        modeOrder = order;
    }

    public static void clearCaches() {
        lastKey = -1;
        tapCount = 0;
    }

    /** The current input mode's name. */
    final String getInputMode() {
        // Resolved once: the last position of the default mode in the order, or 0 if the order
        // lacks it.
        if (modeIndex < 0) {
            modeIndex = 0;
            for (int i = 0; i < modeOrder.length; i++)
                if (modeOrder[i].equals(defaultMode))
                    modeIndex = i;
        }
        // The modulo keeps an index from setSelectedIndex or an earlier, longer order in range.
        // For example, index 3 with two modes gives 1.
        return modeOrder[modeIndex % modeOrder.length];
    }

    final void nextInputMode() {
        // Resolving first lets an unset index start from the default. For example, with order
        // {Abc, 123} and default Abc, the first '#' gives 123; clearCaches then makes the next key
        // start a new character.
        getInputMode();
        modeIndex = (modeIndex + 1) % modeOrder.length;
        clearCaches();
        repaint();
    }

    static Hashtable getKeyChars(String mode) {
        return (Hashtable) modes.get(mode);
    }

    static boolean isUpperCase(String mode) {
        return Boolean.TRUE.equals(upperCaseModes.get(mode));
    }

    public final void setInputHandler(InputHandler handler) {
        inputHandler = handler;
    }

    public final void addListener(Listener l) {
        listeners.add(l);
    }

    public final String getText() {
        return text;
    }

    public final void setText(String text) {
        this.text = text;
        // The caret is clamped to the new length so that the substring in paintContent stays in
        // range.
        caret = Math.min(caret, text.length());
        repaint();
        listeners.notifyChange("text", getStyle());
    }

    public final void setCaretPosition(int caret) {
        // Not clamped here; paintContent's substring needs it within 0 to the text length.
        this.caret = caret;
    }

    final int getCaretPosition() {
        return caret;
    }

    public final void setOrigin(Point origin) {
        this.origin = origin;
    }

    /** The input mode at index in the order set. */
    public final void setSelectedIndex(int index) {
        modeIndex = index;
    }

    public final void setBorder(Theme border) {
        getUnselectedStyle().setBorder(border);
        getSelectedStyle().setBorder(border);
    }

    public final Theme getDefaultBorder() {
        return Theme.getDefault();
    }

    void paintContent(GraphicsContext g, int x, int y, int width, int height) {
        FontStyle font = getStyle().getFont();
        String mode = getInputMode();
        // The mode name is kept at the right with 4 px before it.
        int modeWidth = font.stringWidth(mode) + 4;
        int textWidth = font.stringWidth(text.substring(0, caret));
        int tx = x - origin.x;
        // a scrolling field keeps the caret in view
        if (scrollable && textWidth - origin.x > width - modeWidth)
            tx = x + width - modeWidth - textWidth;
        // The text is clipped short of the mode name; the clip is then widened to draw the name
        // itself.
        g.setClip(x, y, width - modeWidth, height);
        g.drawString(text, tx, y);
        if (focused)
            g.fillRect(tx + textWidth, y, 1, font.getHeight());
        g.setClip(x, y, width, height);
        g.drawString(mode, x + width - modeWidth + 4, y);
    }

    public void keyPressed(int keyCode) {
        // The handler gets the first chance, and returning true consumes the key.
        if (inputHandler != null && inputHandler.keyPressed(keyCode))
            return;
        if (KeyMap.getInstance().getKeyAction(keyCode) == Canvas.FIRE)
            Platform.edit(this);
        else
            super.keyPressed(keyCode);
    }

    public final void onPoint(int x, int y) {
        Platform.edit(this);
    }
}
