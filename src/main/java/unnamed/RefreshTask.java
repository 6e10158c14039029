/*
 * Walks every contact in the device address book as a Runnable, rewriting each string phone number
 * through the form's strip and trim helpers and committing each contact. Progress and results go
 * back through fields of the owning ContactPickerForm: visitedCount and currentHeader drive the
 * percentage header, duplicateFound records duplicate commit failures, and transformCount chooses
 * the final alert. When the walk ends, the list is closed, the header shows 100 %, an alert
 * reports the result, and the form's header view is shown with allSelected set.
 */
package unnamed;

import com.vectorylink.midlets.MainMidlet;

import java.util.Enumeration;

import javax.microedition.pim.Contact;
import javax.microedition.pim.ContactList;
import javax.microedition.pim.PIM;
import javax.microedition.pim.PIMException;
import javax.microedition.pim.PIMItem;

 final class RefreshTask implements Runnable {
 private final ContactPickerForm owner;

    /**
     * Keeps the form whose fields and header text this task reads and writes.
     */
    RefreshTask(final ContactPickerForm owner) {
        this.owner = owner;
    }
  
public final void run() {
            try {
                // visitedCount counts visited contacts for the progress header; owner.totalContacts
                // is the divisor and is not set here.
                owner.visitedCount = 0;
                owner.transformCount = 0;
                // Opened read-write because values are set and committed, and the handle is stored
                // on MainMidlet. A refused permission surfaces as SecurityException, which is
                // handled at the end.
                MainMidlet.getMainMidlet().addressbook = (ContactList) (PIM.getInstance()).openPIMList(PIM.CONTACT_LIST, PIM.READ_WRITE);

                for (final Enumeration en = MainMidlet.getMainMidlet().addressbook.items(); en.hasMoreElements();) {
                    // Per-contact try: a failure in one contact is printed, and the walk moves on
                    // to the next contact.
                    try {
                           Contact c=(Contact) en.nextElement();
                           owner.visitedCount = owner.visitedCount + 1;
                            if (MainMidlet.arabic) {

                            // An integer percentage capped at 100: with totalContacts 200, a
                            // visitedCount of 50 gives 25, and a visitedCount of 250 gives 125,
                            // which is shown as 100.
                            if(100 * owner.visitedCount / owner.totalContacts>100){
                            owner.currentHeader = MainMidlet.lang.getUndoingStatus() + " " + 100+ " % ";
                            }else{
                            owner.currentHeader = MainMidlet.lang.getUndoingStatus() + " " +100 * owner.visitedCount / owner.totalContacts + " % ";
                            }
                           owner.headerText.setText(owner.currentHeader);
                          owner.headerText.repaint();
                         } else {
                            if(100 * owner.visitedCount / owner.totalContacts>100){
                            owner.currentHeader = MainMidlet.lang.getUndoingStatus() + " " + 100 + " % ";
                            }else{
                            owner.currentHeader = MainMidlet.lang.getUndoingStatus()  + " " +100 * owner.visitedCount / owner.totalContacts + " % ";
                            }
                           owner.headerText.setText(owner.currentHeader);
                           owner.headerText.repaint();
                               }

                        final int[] fields = c.getFields();
                        for (int f = 0; f < fields.length; f++) {
                            // Separate catches for each field and each value mean one unreadable
                            // number skips only that value or field, not the rest of the contact.
                            try {
                                int ID;
                                if ((ID = fields[f]) == Contact.TEL) {
                                    // Only TEL fields whose data type is STRING are rewritten.
                                    if (MainMidlet.getMainMidlet().addressbook.getFieldDataType(ID) == PIMItem.STRING) {
                                        for (int j = 0; j < c.countValues(ID); j++) {
                                            try {
                                                final int attr = c.getAttributes(ID, j);
                                                final String s = c.getString(ID, j);
                                                if (s != null) {
                                                    // Values that contain '*' or '#' are left as they
                                                    // are; all others are stripped, trimmed and written
                                                    // back with their original attributes.
                                                    if (s.indexOf("*") == -1 && s.indexOf("#") == -1) {
                                                        final String filterVal = ContactPickerForm.stripPhoneFormatting(s);
                                                        c.setString(ID, j, attr, ContactPickerForm.trimPhoneNumber(owner, filterVal));

                                                    }
                                                }
                                            } catch (final Exception ex) {

                                                ex.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            } catch (final Exception ex) {

                                ex.printStackTrace();
                            }

                        }
                        try {

                            // Every visited contact is committed, whether or not any of its values
                            // changed.
                            c.commit();
                        } catch (final PIMException ex) {

                            // Only a "duplicat" message sets duplicateFound; other commit failures are
                            // dropped.
                            if (ex.toString().indexOf("duplicat") != -1) {
                                owner.duplicateFound = true;
                            }

                        }
                    } catch (final Exception ex) {

                        ex.printStackTrace();
                    }
                }
                MainMidlet.getMainMidlet().addressbook.close();

                owner.headerText.setText(MainMidlet.lang.getUndoingStatus()  + " " +100 + " % ");
                owner.headerText.repaint();

                // transformCount was zeroed at the start, and this method never raises it. A count
                // of zero shows the all-updated alert; any other count shows the restore message
                // with that count.
                if (owner.transformCount == 0) {
                    Alert.show("", MainMidlet.lang.getAllUpdatedMessage(), MainMidlet.lang.getOkLabel(), "", 2, null, 10000, null);

                } else {
                     Alert.show("", MainMidlet.lang.getRestoreSuccess(""+owner.transformCount), MainMidlet.lang.getOkLabel(), "", 2, null, 10000, null);

                }
                  owner.allSelected = true;
                  ContactPickerForm.showHeaderFormFor(owner,"");



            } catch (final SecurityException ex) {
                    // A refused permission shows the accept warning, and the app exits whatever
                    // Alert.show returns. Any other exception ends the task silently, with no
                    // header or alert update.
                    if (Alert.show("", MainMidlet.lang.getAcceptWarning(), MainMidlet.lang.getOkLabel(), "", 3, null, 0, null)) {
                          MainMidlet.getMainMidlet().exit();

                    }
                    MainMidlet.getMainMidlet().exit();
            } catch (final Exception ex) {
            }
      }
   
}
