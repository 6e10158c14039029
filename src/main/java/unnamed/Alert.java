package unnamed;

import java.util.Hashtable;

public final class Alert extends Dialog {
    
    public static boolean show(String title, String text, String positiveLabel, String negativeLabel, int type, Layout icon, long timeoutMs, Screen transition){
        Hashtable bundle;
        Object localized;
        // If the bundle has an entry under text, its value replaces text. Otherwise text is
        // used as given. text must not be null, because its length sizes the text item.
        if((bundle = Localization.getInstance().getBundle()) != null
           && text != null
           && (localized = bundle.get(text)) != null)
            text = (String)localized;
        TextItem popup;
        (popup = new TextItem(text, 3, text.length()))
            .setAlignment(4);
        popup.setFocusable(false);
        popup.getUnselectedStyle().setTransparency(0);
        popup.getUnselectedStyle().setFont(FontStyle.getDefaultFont());
        popup.getSelectedStyle().setFont(FontStyle.getDefaultFont());
        popup.setFocusable(false);
        popup.setRowsGap(5);
        Command positive = new Command(positiveLabel);
        Command negative = new Command(negativeLabel);
        // The negative command is listed first. Only choosing positive returns true, and any other
        // result, including null, returns false.
        Command result = show(title, popup, positive, new Command[]{negative, positive}, type, null, timeoutMs, null);
        if(result == positive)
            return true;
        else
            return false;
    }
}
