package unnamed;

import com.vectorylink.midlets.MainMidlet;

import java.util.Hashtable;

/**
 * The application's screens. One opened from another (parent) has a Back command to it; the
 * others have Exit, which asks first, and About, which opens InfoScreen.
 */
public class BaseForm extends BorderContainer {
    protected String defaultTitle;
    protected Component content;
    protected Theme theme = Theme.getDefault();
    private final BorderContainer parent;
    private Command exitCommand, aboutCommand, backCommand;

    public BaseForm(String title, BorderContainer parent) {
        defaultTitle = title;
        this.parent = parent;
        setTitle(title);
        // Only one of the two branches runs, so the commands that do not apply stay null. A null
        // command never matches, because Form.fire sends no null command.
        if (parent != null) {
            addCommand(backCommand = new Command("Back"));
        } else {
            addCommand(exitCommand = new Command(MainMidlet.lang.getExitTitle()));
            addCommand(aboutCommand = new Command(MainMidlet.lang.getAboutTitle()));
        }
    }

    /** The bundle's text for key; the key itself when it has none. */
    public final String localize(String key) {
        Hashtable bundle = Localization.getInstance().getBundle();
        return bundle.containsKey(key) ? (String) bundle.get(key) : key;
    }

    public void actionPerformed(CommandEvent event) {
        Command c = event.getCommand();
        if (c == exitCommand) {
            Messages lang = MainMidlet.lang;
            // The form exits only when the confirmation returns true. Any other answer leaves it
            // open.
            if (Alert.show(lang.getConfirmationTitle(), lang.getExitQuestion(), lang.getYesLabel(), lang.getNoLabel(), 3, null, 0, null))
                MainMidlet.getMainMidlet().exit();
        } else if (c == aboutCommand) {
            new InfoScreen(this).build();
        } else if (c == backCommand) {
            // The parent is shown again in place of this form.
            parent.build();
        } else {
            // Commands other than these go to the form's listener, if one is set.
            super.actionPerformed(event);
        }
    }

    /** The component in the centre region. */
    public final void setContent(Component content) {
        this.content = content;
        // A null content keeps whatever is already in the centre region.
        if (content != null)
            addRegion("Center", content);
    }

    /** A busy form takes no commands. */
    public final void setBusy(boolean busy) {
        setCommandsEnabled(!busy);
    }

    /** Shows this form with c in the centre. */
    public final void showScreen(Component c) {
        setContent(c);
        build();
    }

    /** The image on top. */
    public final void setHeader(Layout image) {
        LoadingIndicator header = new LoadingIndicator(image);
        // 4 is centre, as in Component.setAlignment.
        header.setAlignment(4);
        addRegion("North", header);
    }

    /** Ends the loading of its lists and lays it out again. */
    public final void refreshView() {
        // Only lists added directly to this form are refreshed.
        for (int i = 0; i < components.size(); i++)
            if (components.elementAt(i) instanceof ItemList)
                ((ItemList) components.elementAt(i)).refresh();
        revalidate();
    }

    public final void setTheme(Theme theme) {
        // The border is painted around the content area, between the title and the command bar.
        style.setBorder(theme);
    }

    public final void setBgImage(Layout image) {
        style.setBgImage(image);
    }

    public final Component getCommandBar() {
        return commandBar;
    }

    public final void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public final void layoutForm() {
        revalidate();
    }
}
