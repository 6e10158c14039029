/*
 * Acts as the canvas and forwards each key, pointer, size and visibility event to a static
 * Platform handler, along with its owner. run() loops until setRunning(true) releases it. It wakes
 * every 50 ms, or sooner when notified on Platform's lock. commandAction handles the owner's text
 * box: it shows the canvas again, passes text confirmed with OK to ScreenManager, drops the text
 * box and sets the loop's running flag.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

final class GameView extends GameCanvas implements Runnable, CommandListener{
    private boolean running;
    private Graphics graphics;
    
    private final Platform owner;
    
    GameView(Platform owner){
        // Passing false keeps the ordinary key events, so keyPressed and keyReleased are called.
        super(false);
        this.owner = owner;
    }

    public final Graphics getGraphics() {
        // The graphics object from GameCanvas is fetched once and then reused by later calls.
        if(graphics==null)
            graphics = super.getGraphics();
        return graphics;
    }

    protected final void keyPressed(final int keyCode) {
       Platform.keyPressed(owner, keyCode);
    }

    protected final void keyReleased(final int keyCode) {
       Platform.keyReleased(owner, keyCode);
    }

    protected final void pointerDragged(final int x, final int y) {
       Platform.pointerDragged(owner, x, y);
    }

    protected final void pointerPressed(final int x, final int y) {
       Platform.pointerPressed(owner, x, y);
    }

    protected final void pointerReleased(final int x, final int y) {
       Platform.pointerReleased(owner, x, y);
    }

    protected final void sizeChanged(final int w, final int h) {
       Platform.sizeChanged(owner, w, h);
    }

    protected final void hideNotify() {
        Platform.hideNotify(owner);
    }

    protected final void showNotify() {
      Platform.showNotify(owner);
    }
    
    public final void run() {
        while(!running){
            synchronized(Platform.getLock()){
                try {
                    // The timed wait limits each pause to 50 ms even if no notify arrives, so the
                    // running flag is rechecked regularly.
                    Platform.getLock().wait(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    public final void setRunning(boolean running) {
        this.running = running;
        synchronized(Platform.getLock()){
            // Wakes a thread waiting in run() so it sees the new flag value without waiting out
            // its 50 ms.
            Platform.getLock().notify();
        }
    }
    
    public final void commandAction(Command command, Displayable displayable) {
        if (displayable == owner.textBox) {
            // The canvas is shown again for every command from the text box, whether or not it was
            // OK.
            Platform.display.setCurrent(Platform.getCanvas(owner));
            
            if(command == Platform.okCommand) {
                final String text = owner.textBox.getString();
                ScreenManager.onTextEntered(owner.editedField, text);
            }
            
            // Once textBox is cleared, later commands from that box no longer match the owner
            // check.
            owner.textBox = null;
            Platform.getCanvas(owner).setRunning(true);
        }
    }

}
