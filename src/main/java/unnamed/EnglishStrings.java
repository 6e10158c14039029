/*
 * Supplies the English text for each message the UI asks for as a fixed string. Only
 * getConvertSuccess and getRestoreSuccess take an argument, a count that they splice into a
 * sentence. The Yes, No and OK labels carry leading and trailing spaces that become part of the
 * shown button text. The help and intro texts are long literals joined with "+", and their line
 * breaks come only from embedded "\n" sequences.
 */
package unnamed;

public final class EnglishStrings extends Messages{
    public final String getExitTitle() {
        return "Exit";
    }

    public final String getYesLabel() {
        // The padding spaces are part of the label and widen the button text.
        return "   Yes   ";
    }

    public final String getNoLabel() {
        return "   No   ";
    }

    public final String getConfirmationTitle() {
        return "Confirmation";
    }

    public final String getErrorTitle() {
        return "Error -------";
    }

    public final String getPhonePrompt() {
        return "Enter Phone Number";
    }

    public final String getExitQuestion() {
        return "Are you sure you want to exit?";
    }

    public final String getAcceptWarning() {
        return "Sorry You must accept the confirmation message , You shoud restart the application.";
    }

    public final String getPhoneRequiredMessage() {
        return "Please enter the phone number first";
    }

    public final String getAboutTitle() {
        return "About The Program";
    }

    /**
     * conNumbers is inserted as given inside parentheses, so "5" gives "All selected (5) numbers
     * converted successfully." and a null argument would print "null".
     */
    public final String getConvertSuccess(String conNumbers) {
        return "All selected ("+conNumbers+") numbers converted successfully.";
    }

    /**
     * For example "3" yields "3 numbers have been restored successfully."
     */
    public final String getRestoreSuccess(String conNumbers) {
        return ""+conNumbers+" numbers have been restored successfully.";
    }

    public final String getCopyright() {
        return "Orbitel Numbering Application 1.01 All Rights Reserved to Brightpath Apps 2011";
    }

    /**
     * Sections are separated by "\n\n" or "\n\n\n". Each table row maps an old prefix to a
     * three-digit prefix followed by one inserted digit, so "014 XXX XXXX" becomes "011 4 XXX
     * XXXX" and the four-digit prefixes such as "0152" drop to three digits plus one.
     */
    public final String getHelpText() {
        return "Convert: update your phone book contacts with the new regulation.\n" +
                "Undo: revert phone contacts back to the old format\n" +
                "Select All: select all contacts to update or Undo\n" +
                "Change Language: switch the language from English to Arabic and vice versa.\n\n" +

                "What will happen to my numbers if I choose to convert them?\n" +
                "They will be converted to the new numbering format with the\n" +
                " following details...\n\n\n" +

                "Orbitel Numbers:\n" +
                "011 XXX XXXX >> 011 1 XXX XXXX\n" +
                "014 XXX XXXX >> 011 4 XXX XXXX\n" +
                "0152 XXX XXXX >> 011 2 XXX XXXX\n\n\n" +

                "Other  Numbers: \n" +
                "012 XXX XXXX >> 012 2 XXX XXXX\n" +
                "017 XXX XXXX >> 012 7 XXX XXXX\n" +
                "018 XXX XXXX >> 012 8 XXX XXXX\n" +
                "0150 XXX XXXX >> 012 0 XXX XXXX\n" +
                "010 XXX XXXX  >> 010 0 XXX XXXX\n" +
                "016 XXX XXXX >> 010 6 XXX XXXX\n" +
                "019 XXX XXXX >> 010 9 XXX XXXX\n" +
                "0151 XXX XXXX >> 010 1 XXX XXXX\n\n\n" +

                "What do I do if I need to go back to my original contacts in the old numbering format?\n" +
                "The Undo feature allows you to restore your selected contacts to the old numbering formats.\n\n" +

                "For more information regarding the numbering plan changes and FAQs, please visit our website:\n " +
                "http://orbitel.example/orbitel/Orbitel_Portal_En/services/numbering_plan.htm\n";
    }

    /**
     * Adjacent literals are joined without adding separators, so the spacing comes only from the
     * spaces written inside each literal.
     */
    public final String getIntroText() {
        return "This Application will help you to modify your Phonebook numbers to the new " +
                " format. Please backup your contacts as Orbitel will not be responsible in case of any data loss. " +
                "should an error occurr, there's an  \"Undo\" option to revert back your contacts' numbers to the old numbering format.\n";
    }

    public final String getConvertingNewMessage() {
        return "Updating Contacts to New Numbering format";
    }

    public final String getUndoingMessage() {
        return "Updating Contacts to Old Numbering format";
    }

    public final String getLoadingContactsText() {
        return "Loading Contacts";
    }

    /**
     * Returns the same text as getConvertingNewMessage, and getUndoingStatus likewise matches
     * getUndoingMessage.
     */
    public final String getConvertingNewStatus() {
        return "Updating Contacts to New Numbering format";
    }

    public final String getUndoingStatus() {
        return "Updating Contacts to Old Numbering format";
    }

    public final String getHelpTitle() {
        return "Help";
    }

    public final String getNoNumbersMessage() {
        return "No numbers to convert";
    }

    public final String getAllUpdatedMessage() {
        return "All Contacts are already updated.";
    }

    public final String getOkLabel() {
        return "   OK   ";
    }

    public final String getAcceptLabel() {
        return "Accept";
    }

    public final String getNoSelectionMessage() {
        return "No contacts are selected";
    }

    public final String getNoContactsMessage() {
        return "No contacts available.";
    }

    /**
     * The embedded "\n" starts the navigation steps on a new line.
     */
    public final String getDuplicateMessage() {
        return "There is duplicate in your phone book, please allow duplicate to continue. \n Go to address book then  Menu then Options then General Options then Allow Duplicate then Save";
    }
}
