/*
 * Checks the contact list built from the sample address book: which numbers it lists, how the name
 * filter in the form's text field narrows it, and how selections and the Select All command
 * behave. Each test starts with App.reload, so the filter is empty and no number is selected.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ContactListTest {
    @Test
    public void listsEachOldFormatNumberUnderItsContact() throws Exception {
        ContactPickerForm form = App.reload();
        assertTrue(form.isVisible());
        // 12 of the sample's 15 numbers: not the new-format one, the one with * and #, the landline
        assertEquals(12, form.items.size());
        App.item(form, "(018) 345-6789");
        // The first listed item is expected at focusable index 1, and it should be the number from
        // the sample's first line.
        Component first = (Component) form.getFocusables().elementAt(1);
        assertSame(App.item(form, "0101234567"), first);
    }

    @Test
    public void filtersByTheStartOfTheNameIgnoringCaseAndKeepsSelections() throws Exception {
        ContactPickerForm form = App.reload();
        App.item(form, "0122345678").setSelected(true);
        // The filter matches the start of a name in any case, so MO is expected to leave just Mona
        // Hassan's two numbers, one of them written with +20.
        form.mainForm.setText("MO");
        assertEquals(2, form.items.size());
        App.item(form, "+20142345678");
        form.mainForm.setText("");
        assertEquals(12, form.items.size());
        assertTrue(App.item(form, "0122345678").selected);
    }

    @Test
    public void typingOnAListItemEditsTheFilter() throws Exception {
        ContactPickerForm form = App.reload();
        form.mainForm.setText("M");
        App.item(form, "0122345678").keyPressed('x');
        assertEquals("Mx", form.mainForm.getText());
        assertEquals(0, form.items.size());
        form.mainForm.setText("M");
        // Key code 8 removes the last filter character, so the filter becomes empty and all 12
        // numbers come back.
        App.item(form, "0122345678").keyPressed(8);
        assertEquals("", form.mainForm.getText());
        assertEquals(12, form.items.size());
    }

    @Test
    public void selectAllTogglesEveryListedNumber() throws Exception {
        ContactPickerForm form = App.reload();
        App.command(form, "Select All");
        // The command runs later on the event thread, so the test waits before reading the
        // selections.
        Thread.sleep(200);
        for (int i = 0; i < form.items.size(); i++)
            assertTrue(((SelectableItem) form.items.elementAt(i)).selected);
        App.command(form, "Unselect All");
        Thread.sleep(200);
        for (int i = 0; i < form.items.size(); i++)
            assertFalse(((SelectableItem) form.items.elementAt(i)).selected);
    }

    @Test
    public void selectAllWithNothingListedOnlyTellsSo() throws Exception {
        ContactPickerForm form = App.reload();
        form.mainForm.setText("zz");
        App.command(form, "Select All");
        assertEquals("No contacts available.", App.closeDialog());
        assertTrue(form.isVisible());
        assertFalse(form.allSelected);
    }
}
