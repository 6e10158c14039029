package unnamed;

import com.vectorylink.midlets.MainMidlet;

/**
 * Loads the owner's list afresh from the address book while the loading screen shows, then shows
 * the owner with the filter field and the list, its commands enabled; a commit refused for a
 * duplicate before it (owner.duplicateFound) is then told.
 */
final class StatusTask implements Runnable {
    private final ContactPickerForm owner;
    private final String text;
    // made just before the loading screen is asked to show
    private final int shows = ScreenManager.getInstance().shows;

    StatusTask(ContactPickerForm owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    public final void run() {
        // The loading screen is built after this task starts: wait (2 s at most) until it has
        // been asked to show, so that the list comes after it.
        for (int i = 0; i < 100 && ScreenManager.getInstance().shows == shows; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
            }
        }
        // A fresh list every run, replacing the previous one.
        owner.itemList = new ItemList();
        ContactPickerForm.readAddressBook(owner, text);
        owner.setContent(owner.mainForm);
        owner.add("Center", owner.itemList);
        // Ends the list's loading state and lays the form out again after the list is added.
        owner.itemList.refresh();
        owner.setCommandsEnabled(true);
        owner.build();
        if (owner.duplicateFound) {
            // Cleared before the alert, so it is told only once.
            owner.duplicateFound = false;
            Alert.show("", MainMidlet.lang.getDuplicateMessage(), MainMidlet.lang.getOkLabel(), "", 2, null, 10000, null);
        }
    }
}
