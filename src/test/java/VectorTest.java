/*
 * Exercises the whole program through a Vector built in each test's setup: sliders and buttons are
 * driven on the event thread with invokeAndWait, then labels and the canvas's public fields are
 * read from the test thread. Expected values come from ETA0, the impedance from VectorCanvas's
 * constants, and K10, the wave number at 10 GHz in vacuum. The last tests check MaestroA.rounder
 * and STR drawing on off-screen images.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * What the program does, through the frame as main builds it (off the event thread), with its
 * controls driven on the event thread.
 */
public class VectorTest {

    /**
     * About 376.99 ohms; the rounder test checks this value to three places.
     */
    static final double ETA0 = Math.sqrt(1.25663706144e-06/8.841941286e-12);
    static final double K10 = 2.0*Math.PI*10.0e9/3.0e8;

    Vector v;

    @Before
    public void start() {
        v = new Vector();
    }

    @After
    public void end() throws Exception {
        // v.vai is interrupted, then the frame is disposed on the event thread, before the next
        // test builds a new Vector.
        v.vai.interrupt();
        SwingUtilities.invokeAndWait(() -> v.dispose());
    }

    void edt(Runnable r) throws Exception {
        // invokeAndWait returns only after r has run, so reads right after it see r's effects.
        SwingUtilities.invokeAndWait(r);
    }

    void assertInstructionsPage() {
        assertTrue(v.pp2.isVisible() && v.jclose.isVisible());
        assertFalse(v.vc.isVisible() || v.pp.isVisible() || v.jslider_ktheta.isVisible() || v.jInstructions.isVisible());
    }

    @Test
    public void startsOnInstructionsPage() throws Exception {
        assertInstructionsPage();
        assertEquals("Module 7.1", v.jtitle1.getText());
        assertEquals("Linking E to H", v.jtitle2.getText());
        BufferedImage image = new BufferedImage(910, 556, BufferedImage.TYPE_INT_RGB);
        // Painting the instructions panel into a 910 × 556 image only has to finish without
        // throwing.
        edt(() -> v.pp2.paint(image.getGraphics()));
    }

    @Test
    public void closeShowsControlsViewAndValues() throws Exception {
        edt(() -> v.jclose.doClick());
        assertTrue(v.vc.isVisible() && v.pp.isVisible() && v.jInstructions.isVisible());
        assertTrue(v.jslider_myfrequency.isVisible() && v.jslider_Emagnitude.isVisible() && v.Field[1].isVisible());
        assertFalse(v.pp2.isVisible() || v.jclose.isVisible());
        assertEquals(K10, v.vc.k_magnitude, 1e-9);
        assertEquals(v.vc.kx, v.vc.kz, 1e-9);
        // Defaults θ = 45°, φ = 0, ψ = 0 give kx = kz = K10·sin45°, E = 10θ̂ = (7.07, 0, −7.07)
        // and H = (10/ETA0)ŷ.
        assertEquals(-v.vc.Ex, v.vc.Ez, 1e-12);
        assertEquals(10.0/ETA0, v.vc.Hy, 1e-12);
    }

    @Test
    public void frequencySlidersSetFrequencyLabelAndK() throws Exception {
        edt(() -> v.jslider_myfrequency.setValue(0));
        // Frequency is the GHz slider plus the MHz slider over 1000: 0 and 250 give 0.25 with an
        // MHz label, then 10 gives 10.25 with a GHz label.
        edt(() -> v.jslider_myfrequency2.setValue(250));
        assertEquals("Frequency = 250.0 [MHz]", v.jlab_myfrequency.getText());
        assertEquals(0.25, v.vc.frequency, 1e-12);
        edt(() -> v.jslider_myfrequency.setValue(10));
        assertEquals("Frequency = 10.25 [GHz]", v.jlab_myfrequency.getText());
        assertEquals(K10*1.025, v.vc.k_magnitude, 1e-9);
        assertEquals(K10*1.025*Math.sqrt(0.5), v.vc.kz, 1e-9);
    }

    @Test
    public void permittivityKeepsEnteredFieldAndDerivesTheOther() throws Exception {
        edt(() -> v.jslider_epsilon_r.setValue(400));
        // Slider 400 means εr = 4, so η and k both halve by √4; with E entered E stays 10 and H
        // becomes 10/(ETA0/2) = 20/ETA0.
        assertEquals(" = 4.0", v.jlab_epsilon3.getText());
        assertEquals(ETA0/2.0, v.vc.medium_impedance, 1e-9);
        assertEquals(10.0, v.vc.E_magnitude, 1e-12);
        assertEquals(20.0/ETA0, v.vc.H_magnitude, 1e-12);
        assertEquals(K10/2.0, v.vc.k_magnitude, 1e-9);
        // Selecting H resets εr, so the slider is set again; now H keeps 0.025 and E = H·η =
        // 0.025·ETA0/2.
        edt(() -> { v.Field[1].doClick(); v.jslider_epsilon_r.setValue(400); });
        assertEquals(0.025, v.vc.H_magnitude, 1e-12);
        assertEquals(0.025*ETA0/2.0, v.vc.E_magnitude, 1e-9);
    }

    @Test
    public void thetaAndPhiSetDirectionOfK() throws Exception {
        // Angle sliders count tenths of a degree; θ = φ = 90° puts k on y with θ̂ = −ẑ and φ̂ =
        // −x̂, so Ez = −10 and Hx = −10/ETA0.
        edt(() -> { v.jslider_ktheta.setValue(900); v.jslider_kphi.setValue(900); });
        assertEquals("θ = 90.0\u00ba", v.jlab_theta.getText());
        assertEquals("φ = 90.0\u00ba", v.jlab_phi.getText());
        assertEquals(0.0, v.vc.kx, 1e-9);
        assertEquals(K10, v.vc.ky, 1e-9);
        assertEquals(0.0, v.vc.kz, 1e-9);
        assertEquals(-10.0, v.vc.Ez, 1e-9);
        assertEquals(-10.0/ETA0, v.vc.Hx, 1e-12);
    }

    @Test
    public void psiTurnsFieldsAboutK() throws Exception {
        edt(() -> { v.jslider_ktheta.setValue(300); v.jslider_kphi.setValue(1200); });
        VectorCanvas c = v.vc;
        double[] e0 = {c.Ex, c.Ey, c.Ez};
        edt(() -> v.jslider_Ephi.setValue(700));
        assertEquals("ψ = 70.0\u00ba", v.jlab_rotate.getText());
        // Both E vectors have length 10, so turning by ψ = 70° about k leaves a dot product of
        // 100·cos70°.
        assertEquals(100.0*Math.cos(Math.toRadians(70)), e0[0]*c.Ex + e0[1]*c.Ey + e0[2]*c.Ez, 1e-9);
        assertEquals(0.0, c.Ex*c.kx + c.Ey*c.ky + c.Ez*c.kz, 1e-9);
        assertEquals(0.0, c.Hx*c.Ex + c.Hy*c.Ey + c.Hz*c.Ez, 1e-12);
        double scale = c.E_magnitude*c.H_magnitude/c.k_magnitude;
        // E × H lies along k with length |E||H|, so each component is k's scaled by |E||H|/|k|.
        assertEquals(c.kx*scale, c.Ey*c.Hz - c.Ez*c.Hy, 1e-9);
        assertEquals(c.ky*scale, c.Ez*c.Hx - c.Ex*c.Hz, 1e-9);
        assertEquals(c.kz*scale, c.Ex*c.Hy - c.Ey*c.Hx, 1e-9);
    }

    @Test
    public void magnitudeSliderEntersSelectedField() throws Exception {
        // With E entered the slider counts tenths of V/m, and H follows as 25/ETA0 in both its
        // magnitude and the length of (Hx, Hy, Hz).
        edt(() -> v.jslider_Emagnitude.setValue(250));
        assertEquals("| E | = 25.0 [V/m]", v.jlab_Emag.getText());
        assertEquals(25.0/ETA0, v.vc.H_magnitude, 1e-12);
        assertEquals(25.0/ETA0, Math.sqrt(v.vc.Hx*v.vc.Hx + v.vc.Hy*v.vc.Hy + v.vc.Hz*v.vc.Hz), 1e-12);
        edt(() -> { v.Field[1].doClick(); v.jslider_Emagnitude.setValue(200); });
        // With H entered the same slider counts 1/4000 A/m, so 200 gives 0.05 and E = 0.05·ETA0.
        assertEquals("| H | = 0.05 [A/m]", v.jlab_Emag.getText());
        assertEquals(0.05*ETA0, v.vc.E_magnitude, 1e-9);
    }

    @Test
    public void selectFieldResetsAnglesPermittivityAndMagnitude() throws Exception {
        edt(() -> {
            // Every input leaves its default in the same task that selects H, so each reset can be
            // seen.
            v.jslider_ktheta.setValue(900); v.jslider_kphi.setValue(900); v.jslider_Ephi.setValue(900);
            v.jslider_epsilon_r.setValue(400); v.jslider_Emagnitude.setValue(300);
            v.Field[1].doClick();
        });
        assertFalse(v.vc.enter_E);
        assertEquals("θ = 45.0\u00ba", v.jlab_theta.getText());
        assertEquals("φ = 0.0\u00ba", v.jlab_phi.getText());
        assertEquals("ψ = 0.0\u00ba", v.jlab_rotate.getText());
        assertEquals(" = 1.0", v.jlab_epsilon3.getText());
        assertEquals("| H | = 0.025 [A/m]", v.jlab_Emag.getText());
        assertEquals(0.025*ETA0, v.vc.E_magnitude, 1e-9);
        assertEquals(0.025, v.vc.Hy, 1e-12);
        assertEquals(K10*Math.sqrt(0.5), v.vc.kx, 1e-9);
        edt(() -> v.Field[0].doClick());
        assertTrue(v.vc.enter_E);
        assertEquals("| E | = 10.0 [V/m]", v.jlab_Emag.getText());
        assertEquals(10.0/ETA0, v.vc.H_magnitude, 1e-12);
    }

    @Test
    public void instructionsReturnsAndResetsEnteredField() throws Exception {
        // Leaving for the instructions puts the entered field back to its default: E to 10 after
        // 30, and later H to 0.025.
        edt(() -> { v.jclose.doClick(); v.jslider_Emagnitude.setValue(300); v.jInstructions.doClick(); });
        assertInstructionsPage();
        assertEquals(10.0, v.vc.E_magnitude, 1e-12);
        assertEquals(10.0/ETA0, v.vc.H_magnitude, 1e-12);
        assertEquals("| E | = 10.0 [V/m]", v.jlab_Emag.getText());
        edt(() -> { v.jclose.doClick(); v.Field[1].doClick(); v.jslider_Emagnitude.setValue(300); v.jInstructions.doClick(); });
        assertEquals(0.025, v.vc.H_magnitude, 1e-12);
        assertEquals("| H | = 0.025 [A/m]", v.jlab_Emag.getText());
    }

    @Test
    public void rounderRoundsHalvesAwayFromZeroWithoutNegativeZero() {
        assertEquals("Frequency = 10.0 [GHz]", "Frequency = " + MaestroA.rounder(10.0, 3) + " [GHz]");
        assertEquals(376.991, MaestroA.rounder(376.99111843, 3), 0.0);
        assertEquals(209.43951, MaestroA.rounder(209.43951024, 6), 0.0);
        // 1.005 has no exact binary form, but valueOf's decimal form is exactly 1.005, so the half
        // rounds up.
        assertEquals(1.01, MaestroA.rounder(1.005, 2), 0.0);
        assertEquals(-2.5, MaestroA.rounder(-2.45, 1), 0.0);
        // The string is compared because assertEquals with delta 0 counts −0.0 and 0.0 as equal.
        assertEquals("0.0", String.valueOf(MaestroA.rounder(-1.2e-14, 6)));
    }

    /** The ink's bounding box {minX, minY, maxX, maxY} of s drawn by STR at (10, 40). */
    static int[] ink(String s) {
        BufferedImage image = new BufferedImage(300, 60, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, 300, 60);
        g.setColor(Color.black);
        Font font = new Font("SansSerif", Font.PLAIN, 24);
        g.setFont(font);
        STR.displayString(s, g, 10, 40);
        assertEquals(font, g.getFont());
        // The minimums start above the maximums, so an image with no ink returns a box whose
        // box[2] is less than box[0].
        int[] box = {300, 60, -1, -1};
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 60; y++) {
                if (image.getRGB(x, y) != Color.white.getRGB()) {
                    box = new int[] {Math.min(box[0], x), Math.min(box[1], y), Math.max(box[2], x), Math.max(box[3], y)};
                }
            }
        }
        return box;
    }

    @Test
    public void displayStringReadsMarkersAndDrawsNone() {
        int[] plain = ink("H");
        int[] sup = ink("*superscript*H*end-superscript*");
        int[] sub = ink("*subscript*H*end-subscript*");
        int[] italic = ink("*italicize*H*end-italicize*");
        // A superscript is smaller and raised, so its right and bottom edges come before the plain
        // H's; a subscript is narrower but ends lower.
        assertTrue(sup[2] < plain[2] && sup[3] < plain[3]);
        assertTrue(sub[2] < plain[2] && sub[3] > plain[3]);
        // Italic slants the glyph, widening its box by less than 10 pixels at the right.
        assertTrue(italic[2] - italic[0] > plain[2] - plain[0] && italic[2] < plain[2] + 10);
        // A plain H after a closing marker brings the plain bottom edge back, so shift and italic
        // end with their markers.
        assertEquals(plain[3], ink("*superscript*H*end-superscript*H")[3]);
        assertEquals(plain[3], ink("*italicize*H*end-italicize*H")[3]);
    }
}
