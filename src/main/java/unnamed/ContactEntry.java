/*
 * Holds one contact's first name, last name, company and a list of PhoneField objects built from
 * added number strings. The name getters turn null, or any value starting with "Null", into a
 * single space, and getDisplayName tests for that space to decide which parts to include.
 * hasValidNumber reports whether any stored number passed PhoneField's format check when it was
 * added.
 */
package unnamed;

import java.util.Vector;

public final class ContactEntry {
    private String firstName;
    private String lastName;
    private String company;
    
    /**
     * Holds PhoneField elements, never raw strings, and the constructor creates it, so
     * hasValidNumber can loop over it without a null check.
     */
    private Vector numbers = null;

    public ContactEntry() {
        numbers = new Vector();
    }

    /**
     * Returns " " for null or any value beginning with "Null", such as "NullName", and callers
     * compare the result with " " to detect an absent name.
     */
    public final String getFirstName() {
        if(firstName != null && !firstName.startsWith("Null"))
            return firstName;
        else
            return " ";
    }

    /**
     * Joins first and last name, each followed by a space. Company is used only when both are
     * absent. The result is never empty and always ends in a space.
     */
    public final String getDisplayName() {
        StringBuffer result = new StringBuffer();
        if(!getFirstName().equals(" ")){
            result.append(getFirstName());
            result.append(" ");
        }
        
        if(!getLastName().equals(" ")){
            result.append(getLastName());
            result.append(" ");
        }
        
        if(result.length()==0){
            // The company is used only when neither name produced text; if it is also null or
            // starts with "Null", the result is two spaces.
            result.append((this.company != null && !company.startsWith("Null"))?company:" ");
            result.append(" ");
        }
            
        return result.toString();
    }

    public final void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    private String getLastName() {
        if(lastName != null && !lastName.startsWith("Null"))
            return lastName;
        else
            return " ";
    }

    public final void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public final Vector getPhoneFields() {
        return numbers;
    }

    public final void addPhoneNumber(String number) {
        if (numbers == null) {
            numbers = new Vector();
        }
        numbers.addElement(new PhoneField(number));
    }
    
    /**
     * Returns false for an empty list; each element's validity was fixed when its PhoneField was
     * built.
     */
    public final boolean hasValidNumber() {
        for (int i = 0; i < numbers.size(); i++) {
            if(((PhoneField)numbers.elementAt(i)).isValid())
                return true;
        }
        return false;
    }
    
    public final void setCompany(String company) {
        this.company = company;
    }
}
