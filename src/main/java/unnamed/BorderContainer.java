package unnamed;

/**
 * A screen to build and show: build() shows it in place of the one before.
 */
public class BorderContainer extends Form {
    public final void build() {
        // BaseForm's Back and About both go through here.
        ScreenManager.getInstance().show(this, true);
    }
}
