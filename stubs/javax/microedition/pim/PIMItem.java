/* Stand-in for JSR-75 PIMItem (see PIM): the field data type this MIDlet asks for. */
package javax.microedition.pim;

public interface PIMItem {
    int STRING = 4;
}
