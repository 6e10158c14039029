/*
 * Converts the phone numbers of contacts the user selected in the owning ContactPickerForm. It
 * counts the selected items, opens the address book read-write, and for every string TEL value of
 * every contact looks for a selected item whose filter text equals that value exactly. A match
 * updates the percentage header and marks the contact; unless the value contains '*' or '#', the
 * value is replaced with its normalized form when that differs from its stripped form. Only marked
 * contacts are committed. Afterwards the list is closed, the header shows 100 %, an alert reports
 * transformCount, and the header view is shown again with allSelected set.
 */
package unnamed;

import com.vectorylink.midlets.MainMidlet;

import java.util.Enumeration;

import javax.microedition.pim.Contact;
import javax.microedition.pim.ContactList;
import javax.microedition.pim.PIM;
import javax.microedition.pim.PIMException;
import javax.microedition.pim.PIMItem;

/**
 * Working state is kept in owner fields rather than in locals: contactMatched, strippedNumber,
 * convertedNumber, transformCount and duplicateFound.
 */
final class ReloadTask implements Runnable {
    private final ContactPickerForm owner;

    ReloadTask(final ContactPickerForm owner) {
        this.owner = owner;
    }
    
public final void run() {

                try {

                    // Read once before the walk; it is the divisor of the progress percentage.
                    int selectedCount = ContactPickerForm.getSelectedCount(owner);
                    // Zeroed here and never incremented in this method; it feeds both the progress
                    // percentage and the choice of final alert.
                    owner.transformCount = 0;
                    // Opened read-write because matching values are set and contacts committed; a
                    // refused permission surfaces as the SecurityException handled below.
                    MainMidlet.getMainMidlet().addressbook= (ContactList) (PIM.getInstance()).openPIMList(PIM.CONTACT_LIST, PIM.READ_WRITE);
                    for (final Enumeration en = MainMidlet.getMainMidlet().addressbook.items(); en.hasMoreElements();) {
                        // Per-contact try: a failure is printed, and the walk continues with the
                        // next contact.
                        try {

                            final Contact c = (Contact) en.nextElement();

                            // Reset for each contact, so a match in one contact never carries over
                            // into the commit decision for the next.
                            owner.contactMatched = false;
                            final int[] fields = c.getFields();
                            for (int f = 0; f < fields.length; f++) {
                                try {
                                    int ID;
                                    // Only TEL fields whose data type is STRING are examined.
                                    if ((ID = fields[f]) == Contact.TEL) {
                                        if (MainMidlet.getMainMidlet().addressbook.getFieldDataType(ID) == PIMItem.STRING) {
                                            for (int j = 0; j < c.countValues(ID); j++) {
                                                // Per-value try: an exception while reading or
                                                // matching one number skips only that value.
                                                try {
                                                    final int attr = c.getAttributes(ID, j);
                                                    {
                                                        {
                                                            // Scans the items in order and compares only the
                                                            // selected ones; the first whose filter text equals
                                                            // the stored number ends the scan through break, so
                                                            // each value is converted at most once.
                                                            for (int i = 0; i < owner.items.size(); i++) {
                                                               SelectableItem item=(SelectableItem) owner.items.elementAt(i);
                                                                if (item.selected) {
                                                                     // Read again for each selected item; the comparison
                                                                     // is exact, so the number must match the filter text
                                                                     // character for character, formatting included.
                                                                     String number=c.getString(ID, j);
                                                                       if (number.equals(item.getFilterText())) {

                                                                        // progress is shown for the next match without counting it here
                                                                        if (MainMidlet.arabic) {
                                                                            // Integer percentage capped at 100: with
                                                                            // selectedCount 3 and transformCount 3, 100 * 4 / 3
                                                                            // = 133 is shown as 100; with transformCount 0 it is
                                                                            // 33.
                                                                            if(100 * (owner.transformCount + 1) / selectedCount>100){
                                                                                  owner.currentHeader = MainMidlet.lang.getConvertingNewStatus() + " " + 100 + " % ";
                                                                            }else{
                                                                            owner.currentHeader = MainMidlet.lang.getConvertingNewStatus() + " " + 100 * (owner.transformCount + 1) / selectedCount + " % ";
                                                                            }
                                                                            owner.headerText.setText(owner.currentHeader);
                                                                            owner.headerText.repaint();
                                                                        } else {
                                                                                  if(100 * (owner.transformCount + 1) / selectedCount>100){
                                                                                  owner.currentHeader = MainMidlet.lang.getConvertingNewStatus() + " " + 100 + " % ";
                                                                                  }else{
                                                                                owner.currentHeader = MainMidlet.lang.getConvertingNewStatus() + " " + 100 * (owner.transformCount + 1) / selectedCount + " % ";
                                                                                  }
                                                                                         owner.headerText.setText(owner.currentHeader);
                                                                                         owner.headerText.repaint();
                                                                        }

                                                                        // Set even when the value is left unchanged
                                                                        // afterwards, so the contact is still committed.
                                                                        owner.contactMatched = true;
                                                                        // Numbers that contain '*' or '#' still mark the
                                                                        // contact for commit but are never rewritten.
                                                                        if (number.indexOf("*") == -1 && number.indexOf("#") == -1) {

                                                                            owner.strippedNumber = ContactPickerForm.stripPhoneFormatting(number);
                                                                            // Written back only when normalizing changed the
                                                                            // stripped text; strippedNumber is then cleared,
                                                                            // otherwise it keeps the stripped value.
                                                                            owner.convertedNumber = ContactPickerForm.normalizePhoneNumber(owner, owner.strippedNumber);
                                                                             if (!owner.strippedNumber.equals(owner.convertedNumber)) {
                                                                                  
                                                                                // Written back with the attribute bits read for this
                                                                                // value, so only the number text changes.
                                                                                c.setString(ID, j, attr, owner.convertedNumber);
                                                                                owner.strippedNumber = null;
                                                                            }
                                                                              
                                                                        }

                                                                        break;
                                                                    }
                                                                }
                                                            }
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
                                // Only contacts with at least one matching value are committed;
                                // all others are left untouched.
                                if (owner.contactMatched) {
                                    c.commit();
                                    // Cleared after a successful commit; if the commit fails, it
                                    // stays set until the next contact resets it.
                                    owner.contactMatched = false;
                                }
                            } catch (final PIMException ex) {

                                // Only a commit failure whose message contains "duplicat" sets
                                // duplicateFound; any other is dropped.
                                if (ex.toString().indexOf("duplicat") != -1) {
                                    owner.duplicateFound = true;
                                }

                            }
                        } catch (final Exception ex) {

                            ex.printStackTrace();
                        }
                    }
                    MainMidlet.getMainMidlet().addressbook.close();
                    // After the walk, the header is set to 100 % regardless of the percentage the
                    // last match showed.
                    owner.headerText.setText(MainMidlet.lang.getConvertingNewStatus() + " " + 100 + " % ");
                    owner.headerText.repaint();

                    // A transformCount of zero shows the all-updated alert; any other count shows
                    // the convert-success message with that count.
                    if (owner.transformCount == 0) {
                        Alert.show("", MainMidlet.lang.getAllUpdatedMessage(), MainMidlet.lang.getOkLabel(), "", 2, null, 10000, null);
                    } else {

                     Alert.show("",MainMidlet.lang.getConvertSuccess(""+owner.transformCount), MainMidlet.lang.getOkLabel(), "", 2, null, 10000, null);
                    }
                    // Marks the whole list as selected before the header view is rebuilt with an
                    // empty string argument.
                    owner.allSelected = true;
                    ContactPickerForm.showHeaderFormFor(owner,"");



                } catch (final SecurityException ex) {
                    // A refused permission shows the accept warning, and the app exits whatever
                    // Alert.show returns. Any other exception ends the task silently, with no
                    // alert.
                    if (Alert.show("", MainMidlet.lang.getAcceptWarning(), MainMidlet.lang.getOkLabel(), "", 3, null, 0, null)) {
                        MainMidlet.getMainMidlet().exit();

                    }
                    MainMidlet.getMainMidlet().exit();


                } catch (final Exception ex) {
                }
            
	}


}
