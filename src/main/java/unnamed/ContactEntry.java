package unnamed;

import java.util.Vector;

public final class ContactEntry {
    private String name;
    private String nickname;
    private String company;
    
    private Vector numbers = null;

    public ContactEntry() {
        numbers = new Vector();
    }

    /**
     * Null or a value starting with "Null" counts as absent, and a single space is returned.
     * Callers test for " " rather than null.
     */
    public final String getName() {
        if(name != null && !name.startsWith("Null"))
            return name;
        else
            return " ";
    }

    /**
     * Joins name and nickname, each followed by a space. Company is used only when both are
     * absent. The result is never empty and always ends in a space.
     */
    public final String getId() {
        StringBuffer result = new StringBuffer();
        if(!getName().equals(" ")){
            result.append(getName());
            result.append(" ");
        }
        
        if(!getNickname().equals(" ")){
            result.append(getNickname());
            result.append(" ");
        }
        
        if(result.length()==0){
            result.append((this.company != null && !company.startsWith("Null"))?company:" ");
            result.append(" ");
        }
            
        return result.toString();
    }

    public final void setFirstName(String name) {
        this.name = name;
    }

    private String getNickname() {
        if(nickname != null && !nickname.startsWith("Null"))
            return nickname;
        else
            return " ";
    }

    public final void setLastName(String nickname) {
        this.nickname = nickname;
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
     * Returns false when the contact has no numbers.
     */
    public final boolean isSelected() {
        for (int i = 0; i < numbers.size(); i++) {
            if(((PhoneField)numbers.elementAt(i)).isChecked())
                return true;
        }
        return false;
    }
    
    public final void setFormattedName(String company) {
        this.company = company;
    }
}
