/*
 * Base class for screens that draw themselves, report whether they are modal and hold an optional
 * left and right panel. setPanels refreshes any panel that is an ItemList. clearPanels drops both
 * panels, and resolve returns this screen unless a subclass overrides it.
 */
package unnamed;

public abstract class Screen implements Renderer {
    
    private Component left;
    private Component right;
    
    
    public final void setPanels(Component left, Component right){
        this.left = left;
        this.right = right;
        // Each ItemList panel is refreshed as soon as it is set, so it is current before the next
        // render.
        if(left != null && left instanceof ItemList)
            ((ItemList)left).refresh();
        if(right != null && right instanceof ItemList)
            ((ItemList)right).refresh();
    }
    
    public void onEnter(){}
    
    public abstract void render(GraphicsContext g);
    public abstract boolean isModal();
    
    public final Component getRight() {
        return right;
    }
    
    public final Component getLeft() {
        return left;
    }

    public void clearPanels() {
        left = null;
        right = null;
    }
    
    public Screen resolve(boolean immediately){
        return this;
    }

}
