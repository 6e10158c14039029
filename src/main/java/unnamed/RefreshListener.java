/*
 * Exits the main midlet on any command; the constructor argument is not kept.
 */
package unnamed;

import com.vectorylink.midlets.MainMidlet;

final class RefreshListener implements ActionListener{

    RefreshListener(ContactPickerForm contactpickerform) {
    }

    public final void actionPerformed(CommandEvent commandevent) {
        MainMidlet.getMainMidlet().exit();
    }
}
