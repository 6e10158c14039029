/* Stand-in for JSR-75 Contact (see PIM): one line of the contacts file. */
package javax.microedition.pim;

import java.util.Vector;

public class Contact implements PIMItem {
    public static final int NAME = 106;
    public static final int ORG = 110;
    public static final int TEL = 115;
    static final int STRING_ARRAY = 5;

    private final ContactList list;
    private final String[] name = new String[2];
    private String org;
    private final Vector tel = new Vector();
    String saved;

    Contact(ContactList list, String line) {
        this.list = list;
        String[] parts = split(line);
        name[0] = parts[0];
        name[1] = parts.length > 1 ? parts[1] : "";
        org = parts.length > 2 ? parts[2] : "";
        for (int i = 3; i < parts.length; i++)
            tel.addElement(parts[i]);
        saved = toString();
    }

    private static String[] split(String line) {
        Vector v = new Vector();
        int start = 0;
        for (int bar; (bar = line.indexOf('|', start)) >= 0; start = bar + 1)
            v.addElement(line.substring(start, bar));
        v.addElement(line.substring(start));
        String[] parts = new String[v.size()];
        v.copyInto(parts);
        return parts;
    }

    /** The fields that hold a value. */
    public int[] getFields() {
        Vector v = new Vector();
        if (name[0].length() > 0 || name[1].length() > 0)
            v.addElement(new Integer(NAME));
        if (org.length() > 0)
            v.addElement(new Integer(ORG));
        if (tel.size() > 0)
            v.addElement(new Integer(TEL));
        int[] fields = new int[v.size()];
        for (int i = 0; i < fields.length; i++)
            fields[i] = ((Integer) v.elementAt(i)).intValue();
        return fields;
    }

    /**
     * For NAME this stub counts one value even when both names are empty, whereas JSR-75 counts
     * only the values actually present.
     */
    public int countValues(int field) {
        return field == TEL ? tel.size() : field == ORG ? (org.length() > 0 ? 1 : 0) : 1;
    }

    public int getAttributes(int field, int index) {
        check(field, index);
        return 0;
    }

    public String getString(int field, int index) {
        check(field, index);
        // NAME gives null here, whereas JSR-75 throws IllegalArgumentException for a field that is
        // not of string type.
        return field == TEL ? (String) tel.elementAt(index) : field == ORG ? org : null;
    }

    /**
     * The attributes argument is ignored, and getAttributes always answers 0.
     */
    public void setString(int field, int index, int attributes, String value) {
        check(field, index);
        if (field == TEL)
            tel.setElementAt(value, index);
        else if (field == ORG)
            org = value;
    }

    /** NAME: index 0 the family name, 1 the given name. */
    public String[] getStringArray(int field, int index) {
        check(field, index);
        return new String[]{name[0], name[1]};
    }

    private void check(int field, int index) {
        if (index < 0 || index >= countValues(field))
            throw new IndexOutOfBoundsException("no value " + index + " in field " + field);
    }

    public void commit() throws PIMException {
        list.commit(this);
    }

    public String toString() {
        StringBuffer line = new StringBuffer(name[0]).append('|').append(name[1]).append('|').append(org);
        for (int i = 0; i < tel.size(); i++)
            line.append('|').append(tel.elementAt(i));
        return line.toString();
    }
}
