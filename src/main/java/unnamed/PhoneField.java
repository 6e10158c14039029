/*
 * Wraps one phone number string and records, once at construction, whether it matches the accepted
 * prefix and length patterns. As a side effect, the constructor sets a global flag on MainMidlet
 * as soon as any number in the new format is seen. Callers can attach a SelectableItem through
 * setItem and read it back with getItem.
 */
package unnamed;

import com.vectorylink.midlets.MainMidlet;

public final class PhoneField{
    private String number;
    private boolean valid = true;
    private SelectableItem target = null;
    
    public PhoneField(String number){
        this.number = number;
        // Validity is computed once here; number is never reassigned afterwards, so isValid() just
        // returns the stored result.
        this.valid = isValid(number);
        // The flag is only ever set to true here and never reset.
        if(!MainMidlet.IS_CONTAINS_NEWFORMAT && isNewFormat(number))
            MainMidlet.IS_CONTAINS_NEWFORMAT = true;
    }
    
    public final String getNumber() {
        return number;
    }
    
    public final boolean isValid(){
        return valid;
    }

    private boolean isValid(String number){
        // Any "*" or "#" rejects the number before separators are removed.
        if(number.indexOf("*")!=-1
        || number.indexOf("#")!=-1)
            return false;
        number = stripSeparators(number);
        // Each prefix group accepts three spellings of one number: "+20" with 12 characters,
        // "0020" with 13, or a leading "0" with 10. The "015" group allows one more character in
        // each spelling. For example "011-123-4567" strips to "0111234567", which has 10
        // characters and is valid.
        if(    ( (number.startsWith("+2011") || number.startsWith("+2014")) && number.length()==12 )
            || ( (number.startsWith("002011") || number.startsWith("002014")) && number.length()==13 )
            || ( (number.startsWith("011")|| number.startsWith("014")) && number.length()==10 )
            
            || ( (number.startsWith("+2012") || number.startsWith("+2018") || number.startsWith("+2017")) && number.length()==12 )
            || ( (number.startsWith("002012") || number.startsWith("002018") || number.startsWith("002017")) && number.length()==13 )
            || ( (number.startsWith("012")|| number.startsWith("018")|| number.startsWith("017")) && number.length()==10 )
            
            || ( (number.startsWith("+2010") || number.startsWith("+2016") || number.startsWith("+2019")) && number.length()==12 )
            || ( (number.startsWith("002010") || number.startsWith("002016") || number.startsWith("002019")) && number.length()==13 )
            || ( (number.startsWith("010")|| number.startsWith("016")|| number.startsWith("019")) && number.length()==10 )

            || ( (number.startsWith("+2015")) && number.length()==13 )
            || ( (number.startsWith("002015")) && number.length()==14 )
            || ( (number.startsWith("015")) && number.length()==11 )
        )
            return true;
        else
            return false;
    }

    // checks the unstripped number against the new numbering format
    private static boolean isNewFormat(String number){
        // Unlike isValid, separators are not removed here, so "0111 234 5678" fails its length
        // test while "01112345678" (11 characters, prefix "0111") matches.
        return ( (number.startsWith("+20111") || number.startsWith("+20114")) && number.length()==13 )
            || ( (number.startsWith("0020111") || number.startsWith("0020114")) && number.length()==14 )
            || ( (number.startsWith("0111") || number.startsWith("0114")) && number.length()==11 )

            || ( (number.startsWith("+20122") || number.startsWith("+20128") || number.startsWith("+20127")) && number.length()==13 )
            || ( (number.startsWith("0020122") || number.startsWith("0020128") || number.startsWith("0020127")) && number.length()==14 )
            || ( (number.startsWith("0122") || number.startsWith("0128") || number.startsWith("0127")) && number.length()==11 )

            || ( (number.startsWith("+20100") || number.startsWith("+20106") || number.startsWith("+20109")) && number.length()==13 )
            || ( (number.startsWith("0020100") || number.startsWith("0020106") || number.startsWith("0020109")) && number.length()==14 )
            || ( (number.startsWith("0100") || number.startsWith("0106") || number.startsWith("0109")) && number.length()==11 )

            || ( (number.startsWith("0120") || number.startsWith("0101") || number.startsWith("0112")) && number.length()==11 )
            || ( (number.startsWith("+20120") || number.startsWith("+20101") || number.startsWith("+20112")) && number.length()==13 )
            || ( (number.startsWith("0020120") || number.startsWith("0020101") || number.startsWith("0020112")) && number.length()==14 )
            || ( number.startsWith("0120") && number.length()==11 );
    }
    
    /**
     * Removes dots, hyphens, spaces and parentheses, so "(011) 123.4567" becomes "0111234567".
     */
    private static String stripSeparators(String in){
        char[] original = in.toCharArray();
        StringBuffer result = new StringBuffer();
        for(int loop = 0; loop < original.length; loop++){
            if(original[loop] == '.'
            || original[loop] == '-'
            || original[loop] == ' '
            || original[loop] == '('
            || original[loop] == ')')
                continue;
            else
                result.append(original[loop]);
        }
        return result.toString();
    }

    public final SelectableItem getItem() {
        return target;
    }

    public final void setItem(SelectableItem target) {
        this.target = target;
    }
}
