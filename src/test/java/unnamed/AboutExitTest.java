/*
 * Checks two paths from the contact list. The About command opens a screen whose first text starts
 * with the program's title line, and its Back returns to the same list form. Exit, from a soft
 * button or the menu, asks first and ends the MIDlet only on a yes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.vectorylink.midlets.MainMidlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class AboutExitTest {
    @Test
    public void aboutShowsTheCopyrightAndBackReturnsToTheList() throws Exception {
        ContactPickerForm form = App.reload();
        App.command(form, "About The Program");
        Form about = App.waitFor(InfoScreen.class);
        assertTrue(((TextItem) about.components.elementAt(0)).getText().startsWith("Orbitel Numbering Application"));
        App.command(about, "Back");
        assertSame(form, App.waitFor(ContactPickerForm.class));
    }

    @Test
    public void exitAsksFirstAndEndsOnlyOnYes() throws Exception {
        ContactPickerForm form = App.reload();
        // the phone's own soft buttons reach the toolkit
        App.button("SOFT2");
        assertEquals("Are you sure you want to exit?", App.dialogText());
        App.button("SOFT1");
        assertSame(form, App.waitFor(ContactPickerForm.class));
        assertSame(MainMidlet.getMainMidlet(), MIDletBridge.getCurrentMIDlet());
        App.command(form, "Exit");
        App.dialogText();
        App.key(Form.RIGHT_SOFT_KEY);
        // Ending the MIDlet takes a moment, so this polls every 20 ms, for up to 2 s, until
        // MicroEmulator reports a different current MIDlet.
        for (int i = 0; i < 100 && MIDletBridge.getCurrentMIDlet() == MainMidlet.getMainMidlet(); i++)
            Thread.sleep(20);
        assertTrue(MIDletBridge.getCurrentMIDlet() != MainMidlet.getMainMidlet());
    }
}
