/*
 * The caller first lays a form out with layoutIn, which reaches setArea, and then paints it with
 * render and passes it key and pointer events. setArea places the components through the layout,
 * records the content height, keeps or picks the focus and clamps the scroll offset. render uses
 * those results. Key presses go to an open menu, to the focused component, or to moveFocus.
 * Releases and taps fire commands through fire, which reaches actionPerformed. scrollY holds the
 * target offset, while a Tween in scroll supplies the offset painted until it finishes.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;

/**
 * A screen: a title, components placed by its layout in the area between the title and the soft
 * key bar, and commands on the soft keys. With up to two commands they stand on the left and
 * right soft keys; with more, the right one is the first and the left one opens a menu of the
 * others. UP and DOWN move the focus, and the content scrolls to keep the focused component in
 * view. Commands go to the listener if one is set, else to actionPerformed.
 */
public class Form implements Renderer, ActionListener {
    static final int LEFT_SOFT_KEY = -6, RIGHT_SOFT_KEY = -7;
    private static final StyleLayout defaultLayout = new BorderLayout();
    /**
     * Parallel vectors: the region at index i belongs to the component at index i, so add and
     * addRegion always change both together.
     */
    final Vector components = new Vector(), regions = new Vector();
    /**
     * Order matters: with more than two commands, index 0 is on the right soft key and the rest
     * fill the menu.
     */
    final Vector commands = new Vector();
    private final Vector callbackQueue = new Vector();
    final BoxStyle style = new BoxStyle();
    final Component commandBar = new Component();
    private final TextItem titleItem = new TextItem("", 1, 20);
    private ActionListener listener;
    private StyleLayout layout;
    /**
     * When false, fire drops every command, the left key does not open the menu, and the soft key
     * labels are painted grey.
     */
    private boolean commandsEnabled = true;
    /**
     * When false, maxScroll is 0 and BorderLayout clips components to the content area.
     */
    boolean scrollable = true;
    Component focused;
    // the area the form is laid out in, and where its content area starts and ends
    int left, top, width, height, contentTop, contentBottom;
    /**
     * scrollY is the target offset in pixels below contentTop. pressY, pressScroll and lastDragY
     * follow a pointer drag from its press.
     */
    private int scrollY, contentHeight, pressY, pressScroll, lastDragY;
    private long lastDragTime;
    /**
     * Pixels per millisecond of the last drag step, positive when the pointer moves up.
     */
    private float dragSpeed;
    private boolean dragging;
    private Tween scroll;
    /**
     * Non-null only while the soft-key menu is open; it holds commands 1 to n-1.
     */
    private Vector menu;
    /**
     * menuIndex is the highlighted menu row. pressedKey is the key this form saw pressed, so that
     * a release only acts on that key.
     */
    private int menuIndex, pressedKey;

    public Form() {
        titleItem.setAlignment(4);
        titleItem.setStyle(Font.STYLE_BOLD);
        titleItem.getUnselectedStyle().setTransparency(0xff);
        titleItem.getUnselectedStyle().setBgColor(0x2050a0);
        titleItem.getUnselectedStyle().setFgColor(0xffffff);
        commandBar.getUnselectedStyle().setTransparency(0xff);
        commandBar.getUnselectedStyle().setBgColor(0x2050a0);
        commandBar.getUnselectedStyle().setFgColor(0xffffff);
    }

    public void setTitle(String title) {
        titleItem.setText(title);
    }

    final TextItem getTitleItem() {
        return titleItem;
    }

    public final void addCommand(Command command) {
        commands.addElement(command);
        repaint();
    }

    public final void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public final void setCommandsEnabled(boolean enabled) {
        commandsEnabled = enabled;
        repaint();
    }

    public final void setLayout(StyleLayout layout) {
        this.layout = layout;
    }

    public final void add(Object region, Component c) {
        components.addElement(c);
        regions.addElement(region);
        revalidate();
    }

    public final void add(Component c) {
        add(null, c);
    }

    /** Puts c in region in place of what was there. */
    public final void addRegion(String region, Component c) {
        // Walks backwards so that removing an element does not skip the one after it; every entry
        // in the region goes, not only the first.
        for (int i = components.size() - 1; i >= 0; i--) {
            if (region.equals(regions.elementAt(i))) {
                components.removeElementAt(i);
                regions.removeElementAt(i);
            }
        }
        add(region, c);
    }

    public final Vector getCallbackQueue() {
        return callbackQueue;
    }

    public final boolean isVisible() {
        return ScreenManager.getInstance().getCurrent() == this;
    }

    /**
     * Subclasses override this. The default only forwards to the listener and does nothing when
     * none is set.
     */
    public void actionPerformed(CommandEvent event) {
        if (listener != null)
            listener.actionPerformed(event);
    }

    final void repaint() {
        ScreenManager.getInstance().repaint();
    }

    final void revalidate() {
        ScreenManager.getInstance().revalidate();
    }

    /** Lays the form out on a screen w x h. */
    void layoutIn(int w, int h) {
        // By default the form fills the whole screen; Dialog overrides this to place a centred box
        // instead.
        setArea(0, 0, w, h);
    }

    final void setArea(int x, int y, int w, int bottom) {
        left = x;
        top = y;
        width = w;
        height = bottom - y;
        FontStyle font = FontStyle.getDefaultFont();
        // The title takes space only when its text is non-empty; an empty title lets the content
        // start at the top of the area.
        contentTop = y + (titleItem.getText().length() > 0 ? titleItem.getPreferredHeight(w) : 0);
        // The command bar is one default-font line plus 4 px. For example, with a 16 px font, y 0
        // and height 320, contentBottom is 320 - 16 - 4 = 300.
        contentBottom = y + height - font.getHeight() - 4;
        (layout == null ? defaultLayout : layout).layout(this, x, contentTop, w, contentBottom);
        // contentHeight is how far the lowest visible component reaches below contentTop, in
        // unscrolled coordinates. For example, a component at y 280 and 60 high with contentTop 20
        // gives 320.
        contentHeight = 0;
        for (int i = 0; i < components.size(); i++) {
            Component c = (Component) components.elementAt(i);
            if (c.visible)
                contentHeight = Math.max(contentHeight, c.y + c.height - contentTop);
        }
        Vector focusables = getFocusables();
        // The focus survives a relayout only if it is still focusable. Otherwise it moves to the
        // first focusable component, or to none.
        if (focused == null || !focusables.contains(focused))
            setFocus(focusables.isEmpty() ? null : (Component) focusables.elementAt(0));
        // The content may have shrunk, so the offset is clamped into 0 to maxScroll.
        scrollY = Math.max(0, Math.min(scrollY, maxScroll()));
    }

    final Vector getFocusables() {
        Vector v = new Vector();
        for (int i = 0; i < components.size(); i++)
            ((Component) components.elementAt(i)).collectFocusables(v);
        return v;
    }

    final void setFocus(Component c) {
        // The old flag is cleared first so only one component draws with its selected style.
        if (focused != null)
            focused.focused = false;
        focused = c;
        if (c != null) {
            c.focused = true;
            scrollTo(c);
        }
        repaint();
    }

    /** Moves the focus by step among the focusable components. */
    final void moveFocus(int step) {
        Vector v = getFocusables();
        // indexOf gives -1 when nothing is focused, so a step of 1 lands on index 0, while -1
        // gives -2 and leaves the focus unset.
        int i = v.indexOf(focused) + step;
        if (i >= 0 && i < v.size())
            setFocus((Component) v.elementAt(i));
        else if (focused != null)
            scrollTo(focused);
    }

    private int maxScroll() {
        // Example: contentHeight 320 with a 280 px view gives 40; an unscrollable form never
        // scrolls.
        return scrollable ? Math.max(0, contentHeight - (contentBottom - contentTop)) : 0;
    }

    /** Scrolls (through a Tween) so that c is in view; true if it had to. */
    final boolean scrollTo(Component c) {
        // cy is c's top in content coordinates, comparable with scrollY.
        int view = contentBottom - contentTop, cy = c.y - contentTop, target = scrollY;
        if (cy < scrollY)
            target = cy;
        else if (cy + c.height > scrollY + view)
            target = Math.min(cy, cy + c.height - view);
        target = Math.max(0, Math.min(target, maxScroll()));
        if (target == scrollY)
            return false;
        // The Tween animates from the previous target while scrollY jumps to the new one at once,
        // so maxScroll clamps and later scrollTo calls see the final offset.
        scroll = Tween.createEaseInOut(scrollY, target, 200);
        scroll.start();
        scrollY = target;
        repaint();
        return true;
    }

    /** Moves a running scroll on; true while it needs painting. */
    final boolean animate() {
        // True while a Tween exists; shownScroll drops a finished Tween, so this turns false on
        // the frame after.
        return scroll != null;
    }

    /**
     * Offset to paint: the Tween's value clamped to 0..maxScroll, or scrollY when none runs. A
     * finished Tween is dropped and its last value becomes scrollY.
     */
    private int shownScroll() {
        if (scroll == null)
            return scrollY;
        int value = Math.max(0, Math.min(scroll.currentValue(), maxScroll()));
        if (scroll.isFinished()) {
            scroll = null;
            scrollY = value;
        }
        return value;
    }

    public void render(GraphicsContext g) {
        FontStyle font = FontStyle.getDefaultFont();
        g.setClip(left, top, width, height);
        g.setColor(style.getBgColor());
        g.fillRect(left, top, width, height);
        if (style.getBgImage() != null)
            style.getBgImage().paint(g, this, left, contentTop);
        if (style.getBorder() != null)
            style.getBorder().paint(g, left, contentTop, width, contentBottom - contentTop);
        int dy = shownScroll();
        for (int i = 0; i < components.size(); i++) {
            Component c = (Component) components.elementAt(i);
            // The clip is reset for each component because paint may change it;
            // InputField.paintContent does.
            g.setClip(left, contentTop, width, contentBottom - contentTop);
            // Components keep unscrolled positions; each is shifted up by the offset only while it
            // paints and then moved back.
            c.setBounds(c.x, c.y - dy, c.width, c.height);
            c.paint(g);
            c.setBounds(c.x, c.y + dy, c.width, c.height);
        }
        g.setClip(left, top, width, height);
        // The title and command bar are painted after the content with the full clip restored, so
        // they cover nothing scrolled outside the content area.
        if (contentTop > top) {
            titleItem.setBounds(left, top, width, contentTop - top);
            titleItem.paint(g);
        }
        commandBar.setBounds(left, contentBottom, width, top + height - contentBottom);
        commandBar.paint(g);
        if (menu != null) {
            // The menu rises from the top of the command bar, two thirds of the width, with one
            // font-height-plus-4 row per command. For example, 3 commands with a 16 px font make
            // it 60 px tall.
            int rowH = font.getHeight() + 4, mh = menu.size() * rowH;
            g.setColor(0xffffff);
            g.fillRect(left, contentBottom - mh, width * 2 / 3, mh);
            g.setColor(0x2050a0);
            g.drawRect(left, contentBottom - mh, width * 2 / 3 - 1, mh - 1);
            g.fillRect(left, contentBottom - mh + menuIndex * rowH, width * 2 / 3, rowH);
            for (int i = 0; i < menu.size(); i++) {
                g.setColor(i == menuIndex ? 0xffffff : 0);
                g.drawString(((Command) menu.elementAt(i)).getLabel(), left + 4, contentBottom - mh + i * rowH + 2);
            }
        }
        g.setFont(font);
        // Soft key labels turn grey while commands are disabled.
        g.setColor(commandsEnabled ? 0xffffff : 0xa0a0a0);
        String leftLabel = softKeyLabel(true), rightLabel = softKeyLabel(false);
        if (leftLabel != null)
            g.drawString(leftLabel.trim(), left + 2, contentBottom + 2);
        if (rightLabel != null)
            g.drawString(rightLabel.trim(), left + width - 2 - font.stringWidth(rightLabel.trim()), contentBottom + 2);
    }

    private String softKeyLabel(boolean leftKey) {
        if (menu != null)
            return leftKey ? "Select" : "Cancel";
        Command c = softKeyCommand(leftKey);
        return c != null ? c.getLabel() : leftKey && commands.size() > 2 ? "Menu" : null;
    }

    /** The command on a soft key; null for none or for the menu. */
    private Command softKeyCommand(boolean leftKey) {
        // Examples: [A, B] puts A left and B right; [A] puts A left and nothing right; [A, B, C]
        // puts the menu left and A right.
        int n = commands.size();
        if (n > 2)
            return leftKey ? null : (Command) commands.elementAt(0);
        int i = leftKey ? 0 : 1;
        return i < n ? (Command) commands.elementAt(i) : null;
    }

    final void fire(Command c) {
        // Any open menu closes first; a null command, or disabled commands, only close it.
        menu = null;
        repaint();
        if (c != null && commandsEnabled)
            actionPerformed(new CommandEvent(c));
    }

    void keyPressed(int keyCode) {
        pressedKey = keyCode;
        int action = KeyMap.getInstance().getKeyAction(keyCode);
        if (menu != null) {
            if (action == Canvas.UP || action == Canvas.DOWN) {
                // Adding size-1 steps back without going negative. For example, with 3 rows at
                // index 0, UP gives (0 + 2) % 3 = 2.
                menuIndex = (menuIndex + (action == Canvas.UP ? menu.size() - 1 : 1)) % menu.size();
                repaint();
            }
        } else if (focused != null && keyCode != LEFT_SOFT_KEY && keyCode != RIGHT_SOFT_KEY) {
            focused.keyPressed(keyCode);
        } else if (action == Canvas.UP || action == Canvas.DOWN) {
            moveFocus(action == Canvas.UP ? -1 : 1);
        }
    }

    /** Soft keys, and FIRE in a menu, act when released. */
    void keyReleased(int keyCode) {
        if (keyCode != pressedKey)
            return; // pressed on another screen
        // Clearing it means a second release of the same key is ignored.
        pressedKey = 0;
        boolean fireKey = KeyMap.getInstance().getKeyAction(keyCode) == Canvas.FIRE;
        if (menu != null && (keyCode == LEFT_SOFT_KEY || fireKey))
            fire((Command) menu.elementAt(menuIndex));
        else if (menu != null && keyCode == RIGHT_SOFT_KEY)
            fire(null);
        else if (keyCode == LEFT_SOFT_KEY && softKeyCommand(true) == null && commands.size() > 2 && commandsEnabled)
            openMenu();
        else if (keyCode == LEFT_SOFT_KEY || keyCode == RIGHT_SOFT_KEY)
            fire(softKeyCommand(keyCode == LEFT_SOFT_KEY));
    }

    private void openMenu() {
        menu = new Vector();
        // Starts at 1 because command 0 stays on the right soft key.
        for (int i = 1; i < commands.size(); i++)
            menu.addElement(commands.elementAt(i));
        menuIndex = 0;
        repaint();
    }

    void pointerPressed(int x, int y) {
        pressY = lastDragY = y;
        // Stops any running scroll at the offset shown, so a drag starts from what the user sees.
        pressScroll = shownScroll();
        scroll = null;
        dragging = false;
        lastDragTime = System.currentTimeMillis();
    }

    /** A drag scrolls the content. */
    void pointerDragged(int x, int y) {
        // Moves under 5 px count as a tap until a drag has begun.
        if (Math.abs(y - pressY) < 5 && !dragging)
            return;
        dragging = true;
        long now = System.currentTimeMillis();
        // Elapsed time is at least 1 ms, which avoids dividing by zero.
        dragSpeed = (lastDragY - y) / (float) Math.max(1, now - lastDragTime);
        lastDragY = y;
        lastDragTime = now;
        // Example: pressScroll 40, pressY 200 and y 150 give 90, then clamped to maxScroll.
        scrollY = Math.max(0, Math.min(pressScroll + pressY - y, maxScroll()));
        repaint();
    }

    /** A drag's release flings the content on; a tap acts on what it hit. */
    void pointerReleased(int x, int y) {
        if (dragging) {
            dragging = false;
            scroll = Tween.createFling(scrollY, dragSpeed, 0);
            scroll.start();
            repaint();
            return;
        }
        FontStyle font = FontStyle.getDefaultFont();
        if (menu != null) {
            // Rows count from the menu's top. For example, with contentBottom 300 and 3 rows of 20
            // px the top is 240, so y 265 is row 1; a tap outside the rows closes the menu.
            int row = (y - (contentBottom - menu.size() * (font.getHeight() + 4))) / (font.getHeight() + 4);
            fire(y < contentBottom && row >= 0 && row < menu.size() ? (Command) menu.elementAt(row) : null);
        } else if (y >= contentBottom) {
            // A tap on the bar acts as the soft key of that half; pressedKey is set so that
            // keyReleased accepts it.
            keyReleased(pressedKey = x < left + width / 2 ? LEFT_SOFT_KEY : RIGHT_SOFT_KEY);
        } else if (y >= contentTop) {
            for (int i = 0; i < components.size(); i++) {
                // Adding scrollY turns the tap into unscrolled content coordinates; only a
                // focusable hit takes the focus and gets onPoint.
                Component c = ((Component) components.elementAt(i)).componentAt(x, y + scrollY);
                if (c != null && getFocusables().contains(c)) {
                    setFocus(c);
                    if (c instanceof PointListener)
                        ((PointListener) c).onPoint(x, y + scrollY);
                }
            }
        }
    }
}
