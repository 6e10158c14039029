/*
 * Text is broken into lines by wrap, which getContentHeight and paintContent both call at the same
 * width, so the measured height matches what is drawn. Height is the larger of the wrapped line
 * count and rows, times the font height plus the gap. wrap reads the text through getText, so a
 * subclass that overrides it is measured and drawn with its own text.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;

/**
 * Text wrapped to its width, at least rows lines tall; "\n" starts a new line.
 */
public class TextItem extends Component {
    private String text;
    private int rows;
    private int rowsGap;

    public TextItem(String text, int rows, int columns) {
        this.text = text;
        this.rows = rows;
    }

    public String getText() {
        return text;
    }

    public final void setText(String text) {
        this.text = text;
        repaint();
    }

    public final void setRows(int rows) {
        this.rows = rows;
    }

    public final void setRowsGap(int gap) {
        rowsGap = gap;
    }

    /** Read-only text takes no focus. */
    public final void setEditable(boolean editable) {
        setFocusable(editable);
    }

    public final void setSelectable(boolean selectable) {
        setFocusable(selectable);
    }

    /** The font style: lcdui Font's STYLE_ bits. */
    public final void setStyle(int style) {
        FontStyle font = new FontStyle(Font.getFont(Font.FACE_SYSTEM, style, Font.SIZE_MEDIUM));
        getUnselectedStyle().setFont(font);
        getSelectedStyle().setFont(font);
    }

    int getContentHeight(int width) {
        int lines = Math.max(rows, wrap(width).size());
        return lines * (getStyle().getFont().getHeight() + rowsGap);
    }

    void paintContent(GraphicsContext g, int x, int y, int width, int height) {
        FontStyle font = getStyle().getFont();
        Vector lines = wrap(width);
        for (int i = 0; i < lines.size(); i++) {
            String line = (String) lines.elementAt(i);
            g.drawString(line, alignX(x, width, font.stringWidth(line)), y + i * (font.getHeight() + rowsGap));
        }
    }

    /** The lines of the text, broken at spaces (or mid-word when a word is too long). */
    final Vector wrap(int width) {
        FontStyle font = getStyle().getFont();
        Vector lines = new Vector();
        String rest = getText() == null ? "" : getText();
        while (true) {
            int nl = rest.indexOf('\n');
            String para = nl < 0 ? rest : rest.substring(0, nl);
            // This runs only while the paragraph is too wide and has more than one character, so a
            // single character wider than width is kept on a line of its own.
            while (font.stringWidth(para) > width && para.length() > 1) {
                int cut = para.length() - 1;
                // cut shrinks until the prefix fits, but never below 1, so each pass takes at
                // least one character and the loop ends.
                while (cut > 1 && font.stringWidth(para.substring(0, cut)) > width)
                    cut--;
                // This prefers the last space at or before cut, but a space at index 0 is ignored,
                // since it would give an empty line. For "ab cd" where only "ab c" fits, cut is 4
                // and the space is at 2, giving "ab" then "cd".
                int space = para.lastIndexOf(' ', cut);
                if (space > 0)
                    cut = space;
                lines.addElement(para.substring(0, cut));
                // trim drops the space at the break and any leading spaces of the rest.
                para = para.substring(cut).trim();
            }
            // An empty paragraph, as from "\n\n", still adds an empty line.
            lines.addElement(para);
            if (nl < 0)
                return lines;
            rest = rest.substring(nl + 1);
        }
    }
}
