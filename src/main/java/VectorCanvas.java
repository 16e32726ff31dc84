/*
 * Derives a plane wave's k, E and H from public input fields and draws them, with the axes, as
 * arrows in a fixed oblique projection. Every repaint() recomputes the vectors first, so the
 * fields others read match the picture. Arrows show direction only: each is normalised before
 * projecting, so k, E and H are drawn equally long whatever their magnitudes.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * 3D view of the wave vector k and the fields E and H, in a fixed oblique projection of the x, y
 * and z axes. Vector's listeners write the inputs; repaint() computes k, E and H from them.
 */
public class VectorCanvas extends JPanel {

    public double frequency  = 10.0;
    public double light_velocity = 3.0e8;
    public double epsilon_r = 1.0;
    public double mu_r = 1.0;
    /**
     * Initialisers run in order, so this uses the εr and μr above; with both 1 it is about 376.99.
     */
    public double medium_impedance = Math.sqrt( mu_r*1.25663706144e-06/(epsilon_r*8.841941286e-12));
    public double E_magnitude = 10.0;
    /**
     * computeVectors takes both magnitudes as they stand and never recomputes medium_impedance, so
     * whoever changes epsilon_r or one magnitude must update these too; by default H is 10/376.99
     * ≈ 0.0265.
     */
    public double H_magnitude = E_magnitude/medium_impedance;
    // θ as a fraction of 180°, φ and ψ as fractions of 360°
    public double theta_rate = 0.25;
    public double phi_rate = 0.0;
    public double phi_rateE = 0.0;
    public boolean enter_E = true;

    public double k_magnitude, kx, ky, kz;
    public double Ex, Ey, Ez;
    public double Hx, Hy, Hz;

    VectorCanvas()
    {
        setOpaque(true);
        setBackground(Color.white);
        computeVectors();
    }

    /**
     * Computes k, E and H before asking for a paint, so that the value panel, which paints from
     * these fields, never shows the values of the step before.
     */
    public void repaint() {
        computeVectors();
        super.repaint();
    }

    /**
     * k points along (θ, φ); E = cosψ θ̂ + sinψ φ̂ and H = cosψ φ̂ − sinψ θ̂, scaled by their
     * magnitudes, so that E × H points along k.
     */
    void computeVectors() {
        double theta = Math.PI*theta_rate;
        double phi = 2.0*Math.PI*phi_rate;
        double psi = 2.0*Math.PI*phi_rateE;

        // frequency is in GHz and μr is not used: 10 GHz in vacuum gives 2π·1e10/3e8 ≈ 209.44
        // rad/m, and εr = 4 halves it.
        k_magnitude = 2.0*Math.PI*frequency*1.0e9/(light_velocity*Math.sqrt(epsilon_r));
        kx = k_magnitude*Math.sin(theta)*Math.cos(phi);
        ky = k_magnitude*Math.sin(theta)*Math.sin(phi);
        kz = k_magnitude*Math.cos(theta);

        // unit vectors θ̂ and φ̂
        double tx = Math.cos(theta)*Math.cos(phi);
        double ty = Math.cos(theta)*Math.sin(phi);
        double tz = -Math.sin(theta);
        double px = -Math.sin(phi);
        double py = Math.cos(phi);

        // At the default θ = 45° and φ = 0, θ̂ = (0.707, 0, −0.707) and φ̂ = ŷ, so with ψ = 0 E
        // lies in the xz-plane and H along y.
        Ex = E_magnitude*(Math.cos(psi)*tx + Math.sin(psi)*px);
        Ey = E_magnitude*(Math.cos(psi)*ty + Math.sin(psi)*py);
        Ez = E_magnitude*(Math.cos(psi)*tz);
        Hx = H_magnitude*(Math.cos(psi)*px - Math.sin(psi)*tx);
        Hy = H_magnitude*(Math.cos(psi)*py - Math.sin(psi)*ty);
        Hz = H_magnitude*(-Math.sin(psi)*tz);
    }

    protected void paintComponent(Graphics g) {

        super.paintComponent(g);

        Graphics2D g2 = (Graphics2D) g;
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setFont(new Font("Serif", Font.BOLD | Font.ITALIC, 20));

        // The axes go first with the default thin stroke, so the thick arrows drawn afterwards
        // cover them.
        drawVector(g, 1, 0, 0, -240, 240, Color.lightGray, "x");
        drawVector(g, 0, 1, 0, -240, 240, Color.lightGray, "y");
        drawVector(g, 0, 0, 1, -240, 240, Color.lightGray, "z");

        g2.setStroke(new BasicStroke(3, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        drawVector(g, kx, ky, kz, 0, 180, Color.black, "k");
        drawVector(g, Ex, Ey, Ez, 0, 180, Color.red, "E");
        drawVector(g, Hx, Hy, Hz, 0, 180, Color.blue, "H");
    }

    /**
     * Draws the line from from to to units along the direction of (x, y, z) from the centre, an
     * arrowhead at its end and the label beside it; nothing for a zero vector. Projection: x to
     * the left, y towards the lower right, z up.
     */
    void drawVector(Graphics g, double x, double y, double z, double from, double to, Color c, String label) {
        double length = Math.sqrt(x*x + y*y + z*z);
        if (length == 0.0) {
            return;
        }
        double sx = (-x + 0.4*y)/length;
        // Screen y grows downward, so −z points up; a unit x maps to (−1, 0) and a unit y to (0.4,
        // 0.7), about 0.81 as long on screen.
        double sy = (0.7*y - z)/length;
        int cx = getWidth()/2;
        int cy = getHeight()/2;
        int endx = cx + (int)Math.round(to*sx);
        int endy = cy + (int)Math.round(to*sy);
        double angle = Math.atan2(sy, sx);

        g.setColor(c);
        g.drawLine(cx + (int)Math.round(from*sx), cy + (int)Math.round(from*sy), endx, endy);
        for (int side = -1; side <= 1; side = side + 2) {
            // The two barbs run 14 pixels back from the tip at 0.4 rad either side of the arrow's
            // direction.
            g.drawLine(endx, endy, endx - (int)Math.round(14.0*Math.cos(angle + side*0.4)),
                       endy - (int)Math.round(14.0*Math.sin(angle + side*0.4)));
        }
        g.drawString(label, endx + (int)Math.round(20.0*Math.cos(angle)) - 6,
                     endy + (int)Math.round(20.0*Math.sin(angle)) + 6);
    }
}
