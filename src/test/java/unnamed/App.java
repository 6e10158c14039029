package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;

import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEButton;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * Runs the MIDlet once in headless MicroEmulator, on a copy of the sample address book, and lets
 * the tests press keys and wait for screens.
 */
final class App {
    static File contacts;
    private static ContactPickerForm form;

    /**
     * The emulator is launched only once per JVM, and later calls return the same form.
     * Synchronized so two tests starting together cannot launch it twice.
     */
    static synchronized ContactPickerForm start() throws Exception {
        if (form == null) {
            contacts = File.createTempFile("contacts", ".txt");
            copySample();
            // Set before launch so the PIM stub reads and writes the temp copy, never the sample
            // itself.
            System.setProperty("contacts.file", contacts.getPath());
            Headless.main(new String[]{"--usesystemclassloader", "com.vectorylink.midlets.MainMidlet"});
            // waitFor throws after 5 s if the list never appears.
            form = (ContactPickerForm) waitFor(ContactPickerForm.class);
        }
        return form;
    }

    /** Starts again from the sample address book, read afresh, with no filter. */
    static ContactPickerForm reload() throws Exception {
        start();
        // Overwrites whatever earlier tests wrote, so each test starts from the same 15 numbers.
        copySample();
        return reload(null);
    }

    /** Reads the address book afresh (after writing lines to it, unless null), with no filter. */
    static ContactPickerForm reload(String lines) throws Exception {
        if (lines != null) {
            FileOutputStream out = new FileOutputStream(contacts);
            out.write(lines.getBytes("UTF-8"));
            out.close();
        }
        InputField.clearCaches();
        form.mainForm.setText("");
        // A reload counts as done only once form.itemList is a different object from this one.
        ItemList old = form.itemList;
        ContactPickerForm.showHeaderFormFor(form, "");
        awaitReload(form, old);
        return form;
    }

    /** Waits until a task has read the address book afresh into form and shown it. */
    static void awaitReload(ContactPickerForm form, ItemList old) throws InterruptedException {
        // Gives up silently after 5 s (250 x 20 ms), and the caller's assertions then fail
        // instead.
        for (int i = 0; i < 250 && (form.itemList == old || !form.isVisible()); i++)
            Thread.sleep(20);
    }

    static void copySample() throws IOException {
        InputStream in = new FileInputStream("stubs/contacts.txt");
        FileOutputStream out = new FileOutputStream(contacts);
        // Copies bytes unchanged, so the copy keeps the sample's UTF-8 encoding and line ends.
        for (int b; (b = in.read()) >= 0;)
            out.write(b);
        in.close();
        out.close();
    }

    static String contactsFile() throws IOException {
        byte[] data = new byte[(int) contacts.length()];
        FileInputStream in = new FileInputStream(contacts);
        in.read(data);
        in.close();
        // Decoded as UTF-8, the encoding the PIM stub writes.
        return new String(data, "UTF-8");
    }

    /** Waits (5 s at most) until a form of type c is shown; returns it. */
    static Form waitFor(Class c) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            Form f = ScreenManager.getInstance().getCurrent();
            if (c.isInstance(f))
                return f;
            Thread.sleep(20);
        }
        // Names the screen shown instead, to tell a wrong screen from a slow one.
        throw new AssertionError("no " + c.getName() + " shown; shown: " + ScreenManager.getInstance().getCurrent());
    }

    /** The text of the dialog shown now. */
    static String dialogText() throws InterruptedException {
        Form d = waitFor(Dialog.class);
        return ((TextItem) d.components.elementAt(0)).getText();
    }

    /** Runs r on the event thread, as a command handler runs. */
    static void onEventThread(Runnable r) {
        ScreenManager.getInstance().post(r);
    }

    /** Chooses f's command labelled label, as from its menu. */
    static void command(Form f, String label) {
        // Every command with this label is chosen, and none is chosen, with no error, when no
        // label matches.
        for (int i = 0; i < f.commands.size(); i++)
            if (((Command) f.commands.elementAt(i)).getLabel().equals(label))
                command(f, (Command) f.commands.elementAt(i));
    }

    static void command(final Form f, final Command c) {
        // Posted rather than called, so the handler runs on the event thread as a menu choice
        // would, and the caller does not wait for it.
        onEventThread(new Runnable() {
            public void run() {
                f.actionPerformed(new CommandEvent(c));
            }
        });
    }

    static void key(int keyCode) throws InterruptedException {
        ScreenManager.getInstance().post(ScreenManager.KEY_PRESSED, keyCode, 0);
        ScreenManager.getInstance().post(ScreenManager.KEY_RELEASED, keyCode, 0);
        // Gives the event thread 100 ms to handle the key before the test goes on.
        Thread.sleep(100);
    }

    /**
     * Presses and releases the phone's button named name (SOFT1, SOFT2, ...), as a click on it:
     * MicroEmulator hands a soft button to the canvas only in full-screen mode, else to the
     * screen's lcdui Commands, of which the canvas has none.
     */
    static void button(String name) throws InterruptedException {
        if (name.startsWith("SOFT") && !DeviceFactory.getDevice().getDeviceDisplay().isFullScreenMode())
            return;
        J2SEInputMethod input = (J2SEInputMethod) DeviceFactory.getDevice().getInputMethod();
        for (int i = 0; i < DeviceFactory.getDevice().getButtons().size(); i++) {
            J2SEButton b = (J2SEButton) DeviceFactory.getDevice().getButtons().elementAt(i);
            if (b.getName().equals(name)) {
                input.buttonPressed(b, '\0');
                input.buttonReleased(b, '\0');
            }
        }
        Thread.sleep(100);
    }

    static int fireKey() {
        // Asks the device which key code is FIRE, so closeDialog does not depend on the key
        // layout.
        return KeyMap.getInstance().canvas.getKeyCode(Canvas.FIRE);
    }

    /** The listed item for number. */
    static SelectableItem item(ContactPickerForm form, String number) {
        // Matches the filter text, which is the number as written in the file, separators
        // included.
        for (int i = 0; i < form.items.size(); i++)
            if (((SelectableItem) form.items.elementAt(i)).getFilterText().equals(number))
                return (SelectableItem) form.items.elementAt(i);
        throw new AssertionError(number + " not listed");
    }

    /** Closes the dialog shown now with FIRE (its default command) and returns its text. */
    static String closeDialog() throws InterruptedException {
        String text = dialogText();
        key(fireKey());
        // Waits up to 5 s for the dialog to leave, so the caller sees the screen that follows it.
        for (int i = 0; i < 250 && ScreenManager.getInstance().getCurrent() instanceof Dialog; i++)
            Thread.sleep(20);
        return text;
    }
}
