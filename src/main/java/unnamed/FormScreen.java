/*
 * Registers an extra input mode in which digit keys 0 to 9 cycle through the characters in
 * keyChars. That mode is then placed second in the mode order, between "Abc" and "123".
 */
package unnamed;

import java.util.Hashtable;

public final class FormScreen extends InputField{

    public FormScreen(){
        setInputHandler(new InputHandler(this));
    }
    
    // characters cycled by the digit keys 0..9
    private static final String[] keyChars = {
        " +0",
        ".,?!'\"1-()@/:_",
        "بةتث2",
        "اءأإآؤى3",
        "سشصض4",
        "دذرز5",
        "جحخ6",
        "نهوي7",
        "فقكلم8",
        "طظعغ9"
    };
    
    public static void showArabicInput(){
        InputField.setDefaultInputMode("");
        Hashtable arabicKeys = new Hashtable();
        for(int i=0; i < keyChars.length; i++){
            // Each key is an Integer equal to the character code of the digit, so index 2 maps the
            // key for '2' to the third string.
            arabicKeys.put(new Integer('0'+i), keyChars[i]);
        }
        InputField.addInputMode("أ ب ت",
            arabicKeys,
            false);
        InputField.setInputModeOrder(new String[]{"Abc","أ ب ت", "123"});
    }
}
