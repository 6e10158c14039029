/*
 * Stand-in for the phone's address book API (JSR-75 PIM), which MicroEmulator does not have:
 * only the members this MIDlet calls. The contacts live in a plain text file, one contact a line:
 * family name|given name|company|telephone|telephone|...  The file is the system property
 * "contacts.file" (default contacts.txt); "contacts.access=denied" refuses access, as a user
 * who says no to the phone's permission prompt.
 */
package javax.microedition.pim;

public abstract class PIM {
    public static final int CONTACT_LIST = 1;
    public static final int READ_ONLY = 1;
    public static final int WRITE_ONLY = 2;
    public static final int READ_WRITE = 3;

    private static final PIM instance = new PIM() {
    };

    public static PIM getInstance() {
        return instance;
    }

    public ContactList openPIMList(int pimListType, int mode) throws PIMException {
        if ("denied".equals(System.getProperty("contacts.access")))
            throw new SecurityException("access to the address book refused");
        // Any other type gives PIMException; JSR-75 gives IllegalArgumentException for invalid
        // types.
        if (pimListType != CONTACT_LIST)
            throw new PIMException("no such list");
        return new ContactList(System.getProperty("contacts.file", "contacts.txt"), mode);
    }
}
