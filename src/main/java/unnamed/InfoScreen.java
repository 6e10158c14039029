package unnamed;

import com.vectorylink.midlets.MainMidlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

public final class InfoScreen extends BaseForm implements CommandListener {
    public InfoScreen(BorderContainer parent) {
        super(MainMidlet.lang.getAboutTitle(), parent);
        setLayout(new BorderLayout());
        setTheme(theme);
        setBgImage(null);
        getCommandBar().setAlignment(0);

        final TextItem ti = new TextItem(MainMidlet.lang.getCopyright(), 5, 10) ;
        ti.setAlignment(ti.getAlignment());
        ti.setEditable(false);
        ti.setRows(4);
        setScrollable(false);
        add("Center", ti);
        // Laid out once, after the only child has been added.
        layoutForm();
    }

    public final void commandAction(Command c, Displayable d) {
    }
}
