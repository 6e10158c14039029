package unnamed;

import java.util.Hashtable;

/**
 * Multi-tap entry for an input field: a digit key pressed again within a second replaces the
 * character it just entered with the next of its characters in the field's input mode; '#'
 * changes the mode, and the clear key (-8, or 8) deletes the character before the caret.
 */
public final class InputHandler {
    /**
     * Milliseconds, compared against the gap between two System.currentTimeMillis readings.
     */
    private static final long TAP_TIMEOUT = 1000;
    private final InputField field;

    public InputHandler(InputField field) {
        this.field = field;
    }

    /** True when the key was taken here. */
    final boolean keyPressed(int keyCode) {
        String text = field.getText();
        int caret = field.getCaretPosition();
        if (keyCode == '#') {
            field.nextInputMode();
            return true;
        }
        if (keyCode == -8 || keyCode == 8) {
            if (caret > 0) {
                field.setCaretPosition(caret - 1);
                field.setText(text.substring(0, caret - 1) + text.substring(caret));
            }
            InputField.clearCaches();
            return true;
        }
        String mode = field.getInputMode();
        Hashtable keyChars = InputField.getKeyChars(mode);
        String chars = keyChars == null ? null : (String) keyChars.get(new Integer(keyCode));
        if (chars == null)
            return false;
        long now = System.currentTimeMillis();
        // The tap state is static on InputField, so it is shared by every field. A repeat counts
        // only with a character before the caret to replace.
        if (keyCode == InputField.lastKey && now - InputField.lastTapTime < TAP_TIMEOUT && caret > 0) {
            // the same key again: the character just entered is replaced by the next one
            InputField.tapCount++;
            text = text.substring(0, caret - 1) + text.substring(caret);
            caret--;
        } else {
            InputField.tapCount = 0;
        }
        InputField.lastKey = keyCode;
        InputField.lastTapTime = now;
        // tapCount wraps round the key's characters: with "abc", the fifth tap (tapCount 4) gives
        // index 1, 'b'.
        char c = chars.charAt(InputField.tapCount % chars.length());
        // Upper case applies only to a character entered at the very start of the text.
        if (caret == 0 && InputField.isUpperCase(mode))
            c = Character.toUpperCase(c);
        field.setCaretPosition(caret + 1);
        field.setText(text.substring(0, caret) + c + text.substring(caret));
        return true;
    }
}
