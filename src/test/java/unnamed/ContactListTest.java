package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ContactListTest {
    @Test
    public void listsTheOldFormatNumbersOfTheAddressBook() throws Exception {
        ContactPickerForm form = App.reload();
        assertTrue(form.isVisible());
        assertEquals(12, form.items.size());
    }
}
