/*
 * Holds one component's visual style (colors, font, background image and gradient, transparency,
 * padding, margin, border) and records which attributes were set locally in the changedFlags
 * bitmask. Each setter compares the new value with the old one before writing, so an unchanged
 * value neither marks the style nor notifies anyone. A real change sets its bit, unless a global
 * variant is used, and then goes through fireChange, which drops the cached WeakReference and
 * notifies any registered listeners by property name. copyFrom reads those bits to inherit only
 * the attributes not set locally, and the constructors clear the bits so their own defaults never
 * count as modifications.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class BoxStyle {

    private int fgColor = 0;
    /**
     * Default background is white; fgColor starts at 0, black.
     */
    private int bgColor = 0xffffff;

    private FontStyle font = FontStyle.getDefaultFont();
    private Layout bgImage;

    /**
     * Both arrays are indexed 0 left, 1 top, 2 right, 3 bottom, which is how the four-argument
     * setters write them.
     */
    private int[] padding = new int[4], margin = new int[4];

 
   /**
    * Stored as a signed byte, so 255 reads back as -1; a caller that needs 0–255 masks with &
    * 0xff, as copyFrom does.
    */
   private byte transparency = (byte) 0xff;





    /**
     * Held only for getLayout; setLayout neither sets a modified bit nor notifies listeners.
     */
    private StyleLayout layout;

    private byte bgType = 1;


    private byte bgAlign = -95;


    /**
     * Filled lazily by getGradientValues with five boxed values: the start and end colors as
     * Integer, then center X, center Y and radius as Float.
     */
    private Object[] gradientValues;

    private Theme border=null;

    /**
     * One bit per attribute: 0x01 fg, 0x02 bg, 0x10 font, 0x20 bgImage, 0x80 transparency, 0x100
     * padding, 0x200 margin, 0x400 border, 0x800 bgType, 0x1000 bgAlign and 0x2000 gradient; zero
     * means unmodified.
     */
    private short changedFlags;
    /**
     * Created by the first addListener and null until then, which fireChange checks.
     */
    private ListenerList listeners;
    /**
     * fireChange sets this to null on every change, so whatever it refers to must be rebuilt after
     * any attribute changes.
     */
    WeakReference cache;

    public BoxStyle() {
        // These calls set modified bits and fire, so changedFlags is cleared right after them.
        setPadding(3, 3, 3, 3);
        setMargin(2, 2, 2, 2);
        changedFlags = 0;
    }

    public BoxStyle(final BoxStyle from) {
        // The private constructor runs this() first and then assigns the five values directly,
        // which skips change bits and listeners. Transparency is read through getTransparency, so
        // a source whose bgImage is tiled or animated passes 255 rather than its stored value.
        this(from.fgColor, from.bgColor, from.font, from.getTransparency(), from.bgImage);
         // The arguments are reordered because setPadding takes left, right, top, bottom, while
         // the array holds left, top, right, bottom.
         setPadding(from.padding[0], from.padding[2], from.padding[1], from.padding[3]);
         setMargin(from.margin[0], from.margin[2], from.margin[1], from.margin[3]);
         setBorder(from.border);
        // Cleared after copying so the new style starts unmodified, even though the setters above
        // set bits.
        changedFlags = 0;
        bgType = from.bgType;
        bgAlign = from.bgAlign;

        // A new array is made, but its elements are shared; they are Integer and Float objects,
        // which cannot change.
        if (from.gradientValues != null) {
            gradientValues = new Object[from.gradientValues.length];
            System.arraycopy(from.gradientValues, 0, gradientValues, 0, gradientValues.length);
        }
    }

    private BoxStyle(final int fgColor, final int bgColor, final FontStyle font, final byte transparency, final Layout bgImage) {
        this();
        this.fgColor = fgColor;
        this.bgColor = bgColor;
        this.font = font;
        this.transparency = transparency;
        this.bgImage = bgImage;
    }

    /**
     * Inherits each attribute from from only when its bit is clear here, so values set locally
     * win. The saved mask is written back at the end, so inherited values leave this style's
     * modified state as it was, although listeners are still notified of each change.
     */
    public final void copyFrom(final BoxStyle from) {
        final short mask = changedFlags;
        if ((changedFlags & 0x01) == 0) {
            setFgColor(from.fgColor, false);
        }
        if ((changedFlags & 0x02) == 0) {
            setBgColor(from.bgColor, false);
        }
        if ((changedFlags & 0x20) == 0) {
            setBgImage(from.bgImage, false);
        }
        if ((changedFlags & 0x800) == 0) {
            setBgType(from.bgType);
        }
        if ((changedFlags & 0x1000) == 0) {
            setBgAlign(from.bgAlign);
        }
        // The gradient entries are compared one at a time. getGradientValues creates the default
        // array if none exists, and from's getters supply defaults when its array is null or
        // short. Each entry that differs fires bgGradient on its own, so one copy can cause up to
        // five notifications.
        if ((changedFlags & 0x2000) == 0) {
            if (((Integer) getGradientValues()[0]).intValue() != from.getGradientStartColor()) {
                getGradientValues()[0] = new Integer(from.getGradientStartColor());
                changedFlags |= 0x2000;
                fireChange("bgGradient");

            }
            if (((Integer) getGradientValues()[1]).intValue() != from.getGradientEndColor()) {
                getGradientValues()[1] = new Integer(from.getGradientEndColor());
                changedFlags |= 0x2000;
                fireChange("bgGradient");

            }
            if (((Float) getGradientValues()[2]).floatValue() != from.getGradientCenterX()) {
                getGradientValues()[2] = new Float(from.getGradientCenterX());
                changedFlags |= 0x2000;
                fireChange("bgGradient");

            }
            if (((Float) getGradientValues()[3]).floatValue() != from.getGradientCenterY()) {
                getGradientValues()[3] = new Float(from.getGradientCenterY());
                changedFlags |= 0x2000;
                fireChange("bgGradient");

            }
            if (((Float) getGradientValues()[4]).floatValue() != from.getGradientRadius()) {
                getGradientValues()[4] = new Float(from.getGradientRadius());
                changedFlags |= 0x2000;
                fireChange("bgGradient");

            }

        }
        if ((changedFlags & 0x10) == 0) {
            setFont(from.font);
        }
        if ((changedFlags & 0x80) == 0) {
            // Masking turns the stored signed byte back into the 0–255 range that setTransparency
            // requires; for example, byte -1 becomes 255.
            setTransparency(from.getTransparency() & 0xff, false);
        }
        if ((changedFlags & 0x100) == 0) {
            setPadding(from.padding[0], from.padding[2], from.padding[1], from.padding[3]);
        }
        if ((changedFlags & 0x200) == 0) {
            setMargin(from.margin[0], from.margin[2], from.margin[1], from.margin[3]);
        }
        if ((changedFlags & 0x400) == 0) {
            setBorder(from.border);
        }


        // Writing back the entry mask discards the bits that the setters above set.
        changedFlags = mask;
    }

    public final boolean isModified() {
        return changedFlags != 0;
    }

    public final int getBgColor() {
        return bgColor;
    }

    public final Layout getBgImage() {
        return bgImage;
    }

    public final byte getBgType() {
        return bgType;
    }

    public final byte getBgAlign() {
        return bgAlign;
    }

    /**
     * Returns white when the array is null or has at most one element.
     */
    public final int getGradientStartColor() {
        if (gradientValues != null && gradientValues.length > 1) {
            return ((Integer) gradientValues[0]).intValue();
        } else {
            return 0xffffff;
        }
    }

    public final int getGradientEndColor() {
        if (gradientValues != null && gradientValues.length > 1) {
            return ((Integer) gradientValues[1]).intValue();

        } else {
            return 0x000000;
        }
    }

    /**
     * Falls back to 0.5 when the array has fewer than three entries; the Y center and radius
     * getters use the same length test with their own defaults.
     */
    public final float getGradientCenterX() {
        if (gradientValues != null && gradientValues.length > 2) {
            return ((Float) gradientValues[2]).floatValue();
        } else {
            return 0.5f;
        }
    }

    public final float getGradientCenterY() {
        if (gradientValues != null && gradientValues.length > 3) {
            return ((Float) gradientValues[3]).floatValue();
        } else {
            return 0.5f;
        }
    }

    public final float getGradientRadius() {
        if (gradientValues != null && gradientValues.length > 4) {
            return ((Float) gradientValues[4]).floatValue();
        } else {
            return 1.0f;
        }
    }

    public final int getFgColor() {
        return fgColor;
    }

    public final FontStyle getFont() {
        return font;
    }

    public final void setBgColor(final int bgColor) {
        setBgColor(bgColor, false);
    }

    public final void setBgImage(final Layout bgImage) {
        setBgImage(bgImage, false);
    }

    public final void setBgType(final byte bgType) {
        if (this.bgType != bgType) {
            this.bgType = bgType;
            changedFlags |= 0x800;
            fireChange("bgType");

        }
    }

    public final void setBgAlign(final byte bgAlign) {
        if (this.bgAlign != bgAlign) {
            this.bgAlign = bgAlign;
            changedFlags |= 0x1000;
            fireChange("bgAlign");

        }
    }

    public final void setFgColor(final int fgColor) {
        setFgColor(fgColor, false);
    }

    public final void setFont(final FontStyle font) {
        // A change is detected with equals, so a distinct but equal FontStyle is not stored. Going
        // from null to a font, or from a font to anything not equal to it, counts as a change.
        if (this.font == null && font != null || this.font != null && !this.font.equals(font)) {
            this.font = font;
            changedFlags |= 0x10;
            fireChange("font");

        }
    }

    public final byte getTransparency() {
        // While the background image is tiled or animated, the stored value is ignored and 255 is
        // returned; the stored value is kept and applies again once the image changes.
        if (bgImage == null || !bgImage.isTiled() && !bgImage.isAnimated()) {
            return transparency;
        } else {
            return (byte) 0xff;
        }
    }

    public final void setTransparency(final int transparency) {
        setTransparency(transparency, false);
    }

    public final void setPadding(final int left, final int right, final int top, final int bottom) {
        // All four sides are checked before anything is written, so one negative side rejects the
        // whole call and leaves every value unchanged.
        if (left < 0 || top < 0 || bottom < 0 || right < 0) {
            throw new IllegalArgumentException("padding cannot be negative");
        }
        if (padding[0] != left || padding[2] != right || padding[1] != top || padding[3] != bottom) {
            padding[0] = left;
            padding[2] = right;
            padding[1] = top;
            padding[3] = bottom;
            changedFlags |= 0x100;
            fireChange("padding");

        }
    }

    public final void setPadding(final int orientation, final int padding) {
        // orientation indexes the array directly (0 left, 1 top, 2 right, 3 bottom); any value
        // outside 0–3 throws.
        if (orientation >= 0 && orientation <= 3) {
            if (padding < 0) {
                throw new IllegalArgumentException("padding cannot be negative");
            }
            if (this.padding[orientation] != padding) {
                this.padding[orientation] = padding;
                changedFlags |= 0x100;
                fireChange("padding");

            }
        } else {
            throw new IllegalArgumentException("wrong orientation " + orientation);
        }
    }

    public final void setMargin(final int left, final int right, final int top, final int bottom) {
        if (left < 0 || top < 0 || bottom < 0 || right < 0) {
            throw new IllegalArgumentException("margin cannot be negative");
        }
        if (margin[0] != left || margin[2] != right || margin[1] != top || margin[3] != bottom) {
            margin[0] = left;
            margin[2] = right;
            margin[1] = top;
            margin[3] = bottom;
            changedFlags |= 0x200;
            fireChange("margin");

        }
    }

    public final void setMargin(final int orientation, final int margin) {
        setMargin(orientation, margin, false);
    }

    /**
     * Takes the direction as a parameter; getPadding(int) supplies it from Localization.
     */
    public final int getPadding(final boolean rtl, int orientation) {
        if (orientation < 0 || orientation > 3) {
            throw new IllegalArgumentException("wrong orientation " + orientation);

        }
        // Right-to-left exchanges left 0 and right 2; top 1 and bottom 3 are returned unchanged.
        if (rtl) {
            switch (orientation) {

                case 0:
                    orientation = 2;
                    break;

                case 2:
                    orientation = 0;
                    break;
            }

        }
        return padding[orientation];
    }

    public final int getPadding(final int orientation) {
        return getPadding(Localization.getInstance().isRightToLeft(), orientation);
    }

    public final int getMargin(final int orientation) {
        return getMargin(Localization.getInstance().isRightToLeft(), orientation);
    }

    public final int getMargin(final boolean rtl, int orientation) {
        if (orientation < 0 || orientation > 3) {
            throw new IllegalArgumentException("wrong orientation " + orientation);

        }

        // Uses the same mirroring as getPadding: with margins of left 4 and right 9,
        // getMargin(true, 0) returns 9.
        if (rtl) {
            switch (orientation) {

                case 0:
                    orientation = 2;
                    break;

                case 2:
                    orientation = 0;
                    break;
            }

        }
        return margin[orientation];
    }

    /**
     * When global is true, the value changes and listeners fire, but no bit is set, so a later
     * copyFrom can still overwrite it.
     */
    public final void setBgColor(final int bgColor, final boolean global) {
        if (this.bgColor != bgColor) {
            this.bgColor = bgColor;
            if (!global) {
                changedFlags |= 0x02;
            }
            fireChange("bgColor");
        }
    }

    public final void setBgImage(final Layout bgImage, final boolean global) {
        // Compared by reference, unlike font and border, which use equals.
        if (this.bgImage != bgImage) {
            this.bgImage = bgImage;
            if (!global) {
                changedFlags |= 0x20;
            }
            fireChange("bgImage");

        }
    }

    /**
     * Lazily creates a default array whose values match the getters' defaults: white, black,
     * center 0.5 and 0.5, and radius 1.0. Only copyFrom calls it here.
     */
    private Object[] getGradientValues() {
        if (gradientValues == null) {
            final Float f5 = new Float(0.5f);
            gradientValues = new Object[]{new Integer(0xffffff), new Integer(0), f5, f5,
                        new Float(1.0f)};
        }
        return gradientValues;
    }

    /**
     * Sets the gradient arguments, for internal use
     * @param arr the values
     */
    final void setGradientValues(final Object[] arr) {
        // The array is kept as given. The getters cast entries 0–1 to Integer and entries 2–4 to
        // Float, so arr must hold those types in that order.
        this.gradientValues = arr;
    }

    public final void setFgColor(final int fgColor, final boolean global) {
        if (this.fgColor != fgColor) {
            this.fgColor = fgColor;
            if (!global) {
                changedFlags |= 0x01;
            }
            fireChange("fgColor");
        }
    }

    private void setTransparency(final int transparency, final boolean global) {
        // The range is checked before the cast to byte, because the cast would wrap values above
        // 255.
        if (transparency < 0 || transparency > 255) {
            throw new IllegalArgumentException("valid values are between 0-255");
        }
        if (this.transparency != (byte) transparency) {
            this.transparency = (byte) transparency;
            changedFlags |= 0x80;
            fireChange("transparency");

        }
    }

    /**
     * Only this margin setter honours global; the four-argument setter always sets the 0x200 bit.
     */
    public final void setMargin(final int orientation, final int margin, final boolean global) {
        if (orientation < 0 || orientation > 3) {
            throw new IllegalArgumentException("wrong orientation " + orientation);
        }
        if (margin < 0) {
            throw new IllegalArgumentException("margin cannot be negative");

        }
        if (this.margin[orientation] != margin) {
            this.margin[orientation] = margin;
            if (!global) {
                changedFlags |= 0x200;
            }
            fireChange("margin");

        }
    }

    private void fireChange(final String name) {
        // The cache is cleared first, so it is already null by the time listeners are notified.
        cache = null;
        if (listeners == null) {
            return;
        }

        listeners.notifyChange(name, this);
    }

    public final void addListener(final Listener l) {
        if (listeners == null) {
            // Created lazily, so a style with no listeners carries no list.
            listeners = new ListenerList();
        }
        listeners.add(l);
    }

    public final void removeListener(final Listener l) {
        if (listeners != null) {
            listeners.remove(l);
        }
    }

    /**
     * Updates the modification state to reflect an unmodified style
     */
    final void reset() {
        // Clears every bit, so isModified returns false and the next copyFrom may overwrite every
        // attribute.
        changedFlags = 0;
    }

    public final void setBorder(final Theme border) {
        
         // Uses the same equals-based test as setFont, with the same handling of null.
         if (this.border == null && border != null || this.border != null && !this.border.equals(border)) {
            this.border = border;
            changedFlags |= 0x400;
            fireChange("border");

        }
    }

    public final Theme getBorder() {
        return border;
    }

    public final StyleLayout getLayout() {
        return layout;
    }

    public final void setLayout(final StyleLayout layout) {
        // A plain assignment: no modified bit, no listener call and no cache reset.
        this.layout = layout;
    }

    
}
