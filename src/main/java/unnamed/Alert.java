package unnamed;

import java.util.Hashtable;

public final class Alert extends Dialog {
    
    public static boolean convert(String captionText, String format, String value, String textField, int exception, Layout theme, long input, Screen formatted){
        Hashtable entries;
        Object arabic;
        // If the bundle has an entry under format, its text replaces format. Otherwise format is
        // used as given. format must not be null, because its length sizes the text item.
        if((entries = Localization.getInstance().getBundle()) != null
           && format != null
           && (arabic = entries.get(format)) != null)
            format = (String)arabic;
        TextItem popup;
        (popup = new TextItem(format, 3, format.length()))
            .setAlignment(4);
        popup.setFocusable(false);
        popup.getUnselectedStyle().setTransparency(0);
        popup.getUnselectedStyle().setFont(FontStyle.getDefaultFont());
        popup.getSelectedStyle().setFont(FontStyle.getDefaultFont());
        popup.setFocusable(false);
        popup.setRowsGap(5);
        Command positive = new Command(value);
        Command negative = new Command(textField);
        // The negative command is listed first. Only choosing positive returns true, and any other
        // result, including null, returns false.
        Command result = show(captionText, popup, positive, new Command[]{negative, positive}, exception, null, input, null);
        if(result == positive)
            return true;
        else
            return false;
    }
}
