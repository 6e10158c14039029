/*
 * Exercises the Convert and Undo commands against the contacts file: which numbers are rewritten,
 * which alert each case shows, and that the list is read again afterwards. Each test checks the
 * exact file text that the PIM stub writes, one contact a line.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.vectorylink.midlets.MainMidlet;

import org.junit.Test;

public class ConvertTest {
    private static void choose(ContactPickerForm form, String command, String alert) throws Exception {
        // The list is kept before the command so that awaitReload can tell when it has been
        // replaced by a fresh read.
        ItemList old = form.itemList;
        App.command(form, command);
        assertEquals(alert, App.closeDialog());
        App.awaitReload(form, old);
    }

    @Test
    public void convertRewritesExactlyTheSelectedNumbers() throws Exception {
        ContactPickerForm form = App.reload();
        App.item(form, "0111234567").setSelected(true);
        App.item(form, "(018) 345-6789").setSelected(true);
        App.item(form, "01501234567").setSelected(true);
        // Separators are dropped when a number is rewritten: (018) 345-6789 becomes 01283456789,
        // and 01501234567 becomes 01201234567.
        choose(form, "Convert", "All selected (3) numbers converted successfully.");
        assertEquals("Salem|Ahmed||0101234567|01111234567\n"
                + "Hassan|Mona||0122345678|+20142345678\n"
                + "Ali|Omar|ACME|0020163456789|01283456789\n"
                + "Fahmy|Sara||017 456 7890|01201234567\n"
                + "Nour|Karim||0191234567|01001234567\n"
                + "Adel|Hany||*100#0121112222|0109998887\n"
                + "||Cairo Office|0223456789\n"
                + "Zaki|Rami||+201512345678|00201521234567\n", App.contactsFile());
        // the list shows old-format numbers only
        assertEquals(9, form.items.size());
    }

    @Test
    public void undoRestoresTheOldNumbers() throws Exception {
        ContactPickerForm form = App.reload();
        App.item(form, "0111234567").setSelected(true);
        choose(form, "Convert", "All selected (1) numbers converted successfully.");
        assertTrue(MainMidlet.IS_CONTAINS_NEWFORMAT);
        // the converted number and the sample's own new-format one
        choose(form, "Undo", "2 numbers have been restored successfully.");
        assertTrue(App.contactsFile().startsWith("Salem|Ahmed||0101234567|0111234567\n"));
        assertTrue(App.contactsFile().indexOf("Nour|Karim||0191234567|0101234567\n") > 0);
        // 12 listed, minus the one converted, plus the two restored, gives 13.
        assertEquals(13, form.items.size());
    }

    @Test
    public void numbersWithStarOrHashStayAsTheyAre() throws Exception {
        // Numbers with * or # are never listed, yet Undo still turns the plain new-format number
        // between them back into 0101234567.
        ContactPickerForm form = App.reload("Salem|Ahmed||*01001234567#|01001234567|#0101234567\n");
        assertEquals(0, form.items.size());
        choose(form, "Undo", "1 numbers have been restored successfully.");
        assertEquals("Salem|Ahmed||*01001234567#|0101234567|#0101234567\n", App.contactsFile());
    }

    @Test
    public void eachCommandTellsWhenThereIsNothingToDo() throws Exception {
        ContactPickerForm form = App.reload();
        App.command(form, "Convert");
        // First nothing is selected. Then a file holding only a landline lists nothing. Then, with
        // no new-format number, Undo refuses and leaves the file untouched.
        assertEquals("No contacts are selected", App.closeDialog());
        App.reload("||Cairo Office|0223456789\n");
        App.command(form, "Convert");
        assertEquals("No contacts available.", App.closeDialog());
        App.reload("Salem|Ahmed||0101234567\n");
        App.command(form, "Undo");
        assertEquals("No numbers to convert", App.closeDialog());
        assertEquals("Salem|Ahmed||0101234567\n", App.contactsFile());
    }

    @Test
    public void aCommitRefusedAsDuplicateIsToldAfterTheReload() throws Exception {
        // Converting Salem's first number would make that line equal to the second one, so the PIM
        // stub refuses the commit.
        ContactPickerForm form = App.reload("Salem|Ahmed||0101234567\nSalem|Ahmed||01001234567\n");
        App.item(form, "0101234567").setSelected(true);
        App.command(form, "Convert");
        assertEquals("All selected (1) numbers converted successfully.", App.closeDialog());
        // The success alert comes first. The refusal is shown only after the list has been read
        // again, so the test gives it time to appear.
        Thread.sleep(300);
        assertTrue(App.closeDialog().startsWith("There is duplicate in your phone book"));
        App.waitFor(ContactPickerForm.class);
        assertEquals("Salem|Ahmed||0101234567\nSalem|Ahmed||01001234567\n", App.contactsFile());
    }
}
