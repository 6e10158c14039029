/*
 * Declares every UI text as an abstract getter, so a subclass supplies one full set of strings.
 * StatusTask, for one, reads its duplicate notice and OK label through MainMidlet.lang.
 */
package unnamed;

/**
 * The texts the screens show; EnglishStrings supplies them.
 */
public abstract class Messages {
    public abstract String getAboutTitle();
    public abstract String getCopyright();
    public abstract String getLoadingContactsText();
    public abstract String getExitTitle();
    public abstract String getUndoingMessage();
    public abstract String getConvertingNewMessage();
    public abstract String getUndoingStatus();
    public abstract String getConvertingNewStatus();
    /**
     * The count arrives as a String, not an int, so the caller formats the number before it is
     * placed into the text.
     */
    public abstract String getRestoreSuccess(String count);
    public abstract String getConvertSuccess(String count);
    public abstract String getOkLabel();
    public abstract String getAcceptWarning();
    public abstract String getAllUpdatedMessage();
    public abstract String getNoContactsMessage();
    public abstract String getNoSelectionMessage();
    public abstract String getNoNumbersMessage();
    public abstract String getDuplicateMessage();
    public abstract String getConfirmationTitle();
    public abstract String getExitQuestion();
    public abstract String getYesLabel();
    public abstract String getNoLabel();
}
