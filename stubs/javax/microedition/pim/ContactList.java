/* Stand-in for JSR-75 ContactList (see PIM): the contacts of the contacts file. */
package javax.microedition.pim;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Vector;

public class ContactList {
    private final String path;
    private final int mode;
    private final Vector contacts = new Vector();
    private boolean open = true;

    ContactList(String path, int mode) throws PIMException {
        this.path = path;
        this.mode = mode;
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"));
            for (String line; (line = in.readLine()) != null;)
                if (line.trim().length() > 0)
                    contacts.addElement(new Contact(this, line));
            in.close();
        } catch (IOException e) {
            throw new PIMException("cannot read " + path + ": " + e.getMessage());
        }
    }

    public Enumeration items() throws PIMException {
        if (!open)
            throw new PIMException("list closed");
        return ((Vector) contacts.clone()).elements();
    }

    /**
     * Any field other than NAME is reported as STRING here, whereas JSR-75 throws
     * IllegalArgumentException for a field the list does not support.
     */
    public int getFieldDataType(int field) {
        return field == Contact.NAME ? Contact.STRING_ARRAY : PIMItem.STRING;
    }

    public void close() {
        open = false;
    }

    /** Writes contact's values to the file; refused when it would equal another contact. */
    synchronized void commit(Contact contact) throws PIMException {
        if (!open || mode == PIM.READ_ONLY)
            throw new PIMException("list not open for writing");
        for (int i = 0; i < contacts.size(); i++)
            if (contacts.elementAt(i) != contact && ((Contact) contacts.elementAt(i)).saved.equals(contact.toString()))
                throw new PIMException("duplicate contact: " + contact);
        contact.saved = contact.toString();
        try {
            Writer out = new OutputStreamWriter(new FileOutputStream(path), "UTF-8");
            for (int i = 0; i < contacts.size(); i++)
                out.write(((Contact) contacts.elementAt(i)).saved + "\n");
            out.close();
        } catch (IOException e) {
            throw new PIMException("cannot write " + path + ": " + e.getMessage());
        }
    }
}
