package unnamed;

/**
 * The "North" components on top, then the others in the order added, each as tall as it asks,
 * all as wide as the form; a form that does not scroll clips the last ones to its height.
 */
public final class BorderLayout extends StyleLayout {
    final void layout(Form form, int x, int y, int width, int bottom) {
        // Pass 0 places only the "North" components and pass 1 the rest. North therefore ends up
        // on top whatever the order of adding.
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < form.components.size(); i++) {
                Component c = (Component) form.components.elementAt(i);
                if ("North".equals(form.regions.elementAt(i)) != (pass == 0) || !c.visible)
                    continue;
                int h = c.getPreferredHeight(width);
                if (!form.scrollable)
                    h = Math.max(0, Math.min(h, bottom - y));
                c.setBounds(x, y, width, h);
                y += h;
            }
        }
    }
}
