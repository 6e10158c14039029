package unnamed;

/**
 * The texts the screens show; EnglishStrings supplies them.
 */
public abstract class Messages {
    public abstract String getTitle();
    public abstract String getInfoText();
    public abstract String getHeaderText();
    public abstract String getCommandLabel();
    public abstract String getReloadText();
    public abstract String getSearchingText();
    public abstract String getUpdatingText();
    public abstract String getFilteringText();
    public abstract String formatUpdatedCount(String count);
    public abstract String formatFoundCount(String count);
    public abstract String getOkLabel();
    public abstract String getExitPrompt();
    public abstract String getNothingFoundText();
    public abstract String getNothingSelectedText();
    public abstract String getFormatMessage();
    public abstract String getPermissionMessage();
    public abstract String getDuplicateMessage();
    public abstract String getConfirmationTitle();
    public abstract String getExitQuestion();
    public abstract String getYesLabel();
    public abstract String getNoLabel();
}
