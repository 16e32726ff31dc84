/*
 * Draws one value-panel line with a subscript and a superscript by wrapping the pieces in STR's
 * markers and drawing the joined string at the given size.
 */
import java.awt.Font;
import java.awt.Graphics;

/**
 * Drawing of the value panel's lines.
 */
public class MaestroG {

    /**
     * Draws text, then sub as its subscript, then text2, then sup as its superscript, then text3,
     * at baseline y from x in g's colour, the texts at font size size. g's font is as it was
     * afterwards.
     */
    public static void subsupspecial2(String text, String sub, String text2, String sup, String text3, Graphics g, int size, int x, int y) {
        Font font = g.getFont();
        g.setFont(font.deriveFont((float)size));
        STR.displayString(text + "*subscript*" + sub + "*end-subscript*" + text2
                          + "*superscript*" + sup + "*end-superscript*" + text3, g, x, y);
        // STR restores only the resized font, so the caller's own font is put back here.
        g.setFont(font);
    }
}
