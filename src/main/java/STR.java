/*
 * Draws marked-up text piece by piece, one matcher walking the markers left to right and carrying
 * italic and shift state from each marker to the text after it.
 */
import java.awt.Font;
import java.awt.Graphics;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Draws text holding *italicize*, *subscript* and *superscript* markers, each closed by its
 * *end-...* marker. The markers themselves are never drawn.
 */
public class STR {

    static final Pattern MARKER = Pattern.compile("\\*(end-)?(italicize|subscript|superscript)\\*");

    /**
     * Draws s at baseline y from x in g's font and colour; italic pieces take the font's italic,
     * subscripts and superscripts are two thirds the size and shifted down or up. g's font is
     * as it was afterwards.
     */
    public static void displayString(String s, Graphics g, int x, int y) {
        Font font = g.getFont();
        boolean italic = false;
        int shift = 0;
        int start = 0;
        Matcher m = MARKER.matcher(s);
        while (start < s.length()) {
            boolean found = m.find();
            // Adjacent markers give an empty piece, which adds no width.
            String piece = s.substring(start, found ? m.start() : s.length());
            Font f = italic ? font.deriveFont(font.getStyle() | Font.ITALIC) : font;
            if (shift != 0) {
                f = f.deriveFont(font.getSize2D()*2.0f/3.0f);
            }
            g.setFont(f);
            // The baseline moves by a third of the point size: at size 24 a subscript sits 8
            // pixels lower and a superscript 8 higher, both drawn at size 16.
            g.drawString(piece, x, y + shift*font.getSize()/3);
            x = x + g.getFontMetrics().stringWidth(piece);
            if (!found) {
                break;
            }
            boolean on = m.group(1) == null;
            if (m.group(2).equals("italicize")) {
                italic = on;
            }
            else {
                // Either end marker clears the shift, and an opening marker replaces any shift
                // already on.
                shift = !on ? 0 : m.group(2).equals("subscript") ? 1 : -1;
            }
            start = m.end();
        }
        g.setFont(font);
    }
}
