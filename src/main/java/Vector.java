/*
 * Builds a Swing window for exploring a plane wave. Sliders set frequency, relative permittivity,
 * wave-vector angles θ and φ, field magnitude and rotation ψ, and their values are written into
 * fields of a VectorCanvas, which draws the 3D vectors. PaintPanel reads the same fields to print
 * impedance and vector components. Each change listener converts a slider integer to a physical
 * value, re-derives the dependent quantities and repaints both views. Two views share the frame:
 * an instruction page shown first and on the Instructions button, and the controls shown after
 * Close.
 */
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Panel;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Frame that owns every control and both painted panels; it is its own WindowListener, so the
 * close box reaches windowClosing.
 */
public class Vector extends JFrame implements WindowListener {
    /**
     * Canvas that draws the wave vector and fields; its public fields (frequency, epsilon_r,
     * theta_rate, phi_rate, phi_rateE, enter_E, medium_impedance and the magnitudes) are the
     * shared state every listener writes and PaintPanel reads.
     */
    VectorCanvas vc;
    /**
     * Numeric readout below the controls; it reads vc on every repaint, so listeners only need to
     * call pp.repaint after changing vc.
     */
    PaintPanel pp;
    /**
     * Instruction page, visible only in the instruction view.
     */
    PaintPanel2 pp2;


    public int anno_mio;

    /**
     * Coarse frequency slider in whole GHz, 0 to 100.
     */
    public JSlider jslider_myfrequency;
    /**
     * Fine frequency slider, 0 to 999 thousandths of a GHz added to the coarse value, so 10 and
     * 250 give 10.25 GHz.
     */
    public JSlider jslider_myfrequency2;
    /**
     * Relative permittivity in hundredths: its range 100..10000 maps to εr 1.00..100.00.
     */
    public JSlider jslider_epsilon_r;
    /**
     * Elevation θ in tenths of a degree, 0..1800, so 450 is 45°.
     */
    public JSlider jslider_ktheta;
    /**
     * Azimuth φ in tenths of a degree, 0..3600.
     */
    public JSlider jslider_kphi;
    /**
     * Magnitude slider, 0..1000, read as E at 0.1 V/m per step or as H at 2.5e-4 A/m per step,
     * depending on vc.enter_E.
     */
    public JSlider jslider_Emagnitude;
    public JSlider jslider_Ephase;
    /**
     * Rotation ψ of the fields about k, in tenths of a degree, 0..3600.
     */
    public JSlider jslider_Ephi;

    public JLabel     jlab_myfrequency;
    public JLabel     jlab_epsilon;
    public JLabel     jlab_epsilon2;
    public JLabel     jlab_epsilon3;
    public JLabel     jlab_theta;
    public JLabel     jlab_phi;
    public JLabel     jlab_Emag;
    public JLabel     jlab_rotate;
    public JLabel     jlambda;
    public JLabel     jlambda2;

    public JLabel jtitle1;
    public JLabel jtitle2;

    public JButton jInstructions;
    public JButton jclose;
    /**
     * Index 0 selects entry of E and index 1 entry of H; field_power groups them, so selecting one
     * clears the other.
     */
    public JRadioButton [] Field  = new JRadioButton[2];
    public ButtonGroup   field_power    = new ButtonGroup();

    public double direction = 1.0;
    /**
     * Gate for updateTime: while false, each tick returns at once, and nothing in this class sets
     * it to true.
     */
    public boolean running = false;
    public boolean goforth = true;

    public JPanel jtitle     = new JPanel();
    public JPanel jcontrols  = new JPanel();
    public JPanel jline1 = new JPanel();
    public JPanel jline2 = new JPanel();

    public JPanel jtitlep1  = new JPanel();
    public JPanel jtitlep2  = new JPanel();
    public JPanel jtitlep3  = new JPanel();
    public JPanel jtitlep4  = new JPanel();
    public JPanel jtitlep5  = new JPanel();
    public JPanel jtitlep6  = new JPanel();
    public JPanel jtitlep7  = new JPanel();
    public JPanel jtitlep8  = new JPanel();
    public JPanel jback1  = new JPanel();
    public JPanel jback2  = new JPanel();
    public JPanel jback3  = new JPanel();
    public JPanel jInstructionspanel  = new JPanel();
    public JPanel jInst2  = new JPanel();
    public JPanel jInst3  = new JPanel();
    public JPanel jInst4  = new JPanel();
    public JPanel jInst5  = new JPanel();
    public JPanel jInst6  = new JPanel();

    public JPanel jcontrols2  = new JPanel();

    /**
     * Milliseconds the updater thread sleeps between posting ticks, so 200 gives about five ticks
     * a second.
     */
    public int sleep_factor = 200;
    // ************************************************
    public int Nside;
    public int Nside1;
    public int Nside2;

    /**
     * Black AWT panel two pixels larger than the canvas and placed one pixel up and to the left of
     * it, so it shows as a 1-pixel frame around vc.
     */
    public Panel p_one;

    /**
     * The updater thread is created without setDaemon, so it inherits the constructing thread's
     * status. From main that is a user thread whose endless loop keeps the JVM alive until
     * System.exit.
     */
    Thread vai;

    public boolean forward = true;

    public boolean LicenseExpired;
    /**
     * Snapshot of the construction moment: MONTH is zero-based, DAY_OF_WEEK runs 1..7 starting on
     * Sunday, and ZONE_OFFSET and DST_OFFSET are in milliseconds.
     */
    public int this_month;
    public int today_week;
    public int this_year;
    public int this_hour;
    public int this_minute;
    public int today_month;
    public int today_year;
    public int this_zone;
    public int saving_time;
    /**
     * After construction annonuovo holds the later of anno and the current year.
     */
    public int annonuovo          = 2006;
    public int anno               = 2006;
    // ************************************************

    public double frequency  = 10.0;

    /**
     * Holds the current time in the default zone at construction, so all the calendar fields come
     * from one instant.
     */
    GregorianCalendar Greg = new GregorianCalendar();

    /**
     * Reads the date, builds the GUI on the event thread and only then starts the ticker, so every
     * component exists before any tick can be posted.
     */
    public Vector() {

        this_month       = Greg.get(Calendar.MONTH);
        today_week       = Greg.get(Calendar.DAY_OF_WEEK);
        this_year        = Greg.get(Calendar.YEAR);
        this_hour        = Greg.get(Calendar.HOUR_OF_DAY);
        this_minute      = Greg.get(Calendar.MINUTE);
        today_month      = Greg.get(Calendar.DAY_OF_MONTH);
        today_year       = Greg.get(Calendar.DAY_OF_YEAR);
        this_zone        = Greg.get(Calendar.ZONE_OFFSET);
        saving_time      = Greg.get(Calendar.DST_OFFSET);

        // With anno at 2006, a current year above it replaces annonuovo; otherwise 2006 stays.
        if (anno > this_year) {
            annonuovo = anno;
        }
        else
        {
             annonuovo = this_year;
        }

	try {
	    // invokeAndWait blocks until guiInit and the first readout repaint have run on the event
	    // thread. Any exception it throws, including one wrapped from guiInit, is caught and
	    // ignored, and construction carries on.
	    SwingUtilities.invokeAndWait(new Runnable() {
		  public void run() {
		    guiInit();
                    pp.repaint();
		  }
		});
	} catch (Exception er3) {
        }

	// Ticker: it sleeps sleep_factor ms, then hands updateTime to the event thread with
	// invokeLater, so Swing components are touched only there. Only an interrupt ends the loop.
	Runnable updater = new Runnable() {
		public void run() {
		    try {
			while(true) {
			    Thread.sleep(sleep_factor);
			    SwingUtilities.invokeLater(new Runnable() {
				    public void run() {
					updateTime();
				    }
				});
			}
		    } catch (InterruptedException ex) { }
		}
	    };
	vai = new Thread(updater);
	vai.start();

		// Registered last, after the GUI and ticker exist, so a close event always finds them in
		// place.
		addWindowListener(this);
    } //constructor



    /**
     * Creates the frame, then sizes and shows it; the 20 and 41 pixel offsets are added to the
     * 926×619 layout, giving a 946×660 window.
     */
    public static void main(String[] args) {
      int FRAME_X_ORIGIN = 20;
      int FRAME_Y_ORIGIN = 41;
      final int width = 926;
      final int height = 619;
      Vector theApplet = new Vector();
      theApplet.setSize(width +FRAME_X_ORIGIN, height +FRAME_Y_ORIGIN);
      theApplet.setVisible(true);
      // Repeats what guiInit already did, since JFrame forwards setLayout to its content pane.
      theApplet.setLayout(null);
    }


    /**
     * Opaque panel that prints the medium impedance and the components of k, E and H straight from
     * vc's fields. It keeps no copies of them, so a repaint is enough to refresh it.
     */
    class PaintPanel extends JPanel {

         private double myfrequency = 10.0;

	PaintPanel()
       {
           setOpaque(true);
       }

       public void setmyfrequency(double d)
       {
           myfrequency = d;

       }

	/**
	 * Draws 13 rows, each passed to MaestroG.subsupspecial2 as five text pieces, the graphics,
	 * size 14 and a position. Rows step 20 px within a group and 26 px between groups, starting at
	 * 15: η at 15, |k| at 41, kx..kz at 61..101, |E| at 127, Ex..Ez at 147..187, |H| at 213 and
	 * Hx..Hz at 233..273, inside the 280-pixel-high panel.
	 */
	protected void paintComponent(Graphics g) {

	    // The panel is opaque, so the superclass call must fill the background before the text is
	    // drawn over it.
	    super.paintComponent(g);

	    Graphics2D g2 = (Graphics2D) g;
	    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

            int epx1 = 10;
            int epy1 = 10;
            int gap1 = 20;
            int gap2 = 26;
            int jj = epy1 + gap1/4;

            g.setColor(Color.black);

            // Values go through MaestroA.rounder with 3 for the impedance and 6 for every vector
            // quantity.
            MaestroG.subsupspecial2("  η", "" , "  = " + MaestroA.rounder(vc.medium_impedance ,3), "", " [ Ω ]", g, 14, epx1+10,jj);


            jj = jj + gap2;
            MaestroG.subsupspecial2("| k |", "" , " = " + MaestroA.rounder(vc.k_magnitude ,6) + " [ rad m", "-1", " ]", g, 14, epx1+10,jj);

            jj = jj + gap1;

            MaestroG.subsupspecial2(" k", "x" , "  = " + MaestroA.rounder(vc.kx ,6) + " [ rad m", "-1", " ]", g, 14, epx1+10,jj);
            jj = jj + gap1;
            MaestroG.subsupspecial2(" k", "y" , "  = " + MaestroA.rounder(vc.ky ,6) + " [ rad m", "-1", " ]", g, 14, epx1+10,jj);
            jj = jj + gap1;

            MaestroG.subsupspecial2(" k", "z" , "  = " + MaestroA.rounder(vc.kz ,6) + " [ rad m", "-1", " ]", g, 14, epx1+10,jj);
            jj = jj + gap2;
            MaestroG.subsupspecial2("| E |", "" , " = " + MaestroA.rounder(vc.E_magnitude ,6) + " [ V/m ]", "", "", g, 14, epx1+10,jj);

            jj = jj + gap1;

            MaestroG.subsupspecial2(" E", "x" , "  = " + MaestroA.rounder(vc.Ex ,6) + " [ V/m ]", "", "", g, 14, epx1+10,jj);
            jj = jj + gap1;

            MaestroG.subsupspecial2(" E", "y" , "  = " + MaestroA.rounder(vc.Ey ,6) + " [ V/m ]", "", "", g, 14, epx1+10,jj);
            jj = jj + gap1;
            MaestroG.subsupspecial2(" E", "z" , "  = " + MaestroA.rounder(vc.Ez ,6) + " [ V/m ]", "", "", g, 14, epx1+10,jj);
            jj = jj + gap2;

            MaestroG.subsupspecial2("| H |", "" , " = " + MaestroA.rounder(vc.H_magnitude ,6)+ " [ A/m ]", "", "", g, 14, epx1+5,jj);
            jj = jj + gap1;
            MaestroG.subsupspecial2(" H", "x" , "  = " + MaestroA.rounder(vc.Hx ,6) + " [ A/m ]", "", "", g, 14, epx1+10,jj);
              jj = jj + gap1;
              MaestroG.subsupspecial2(" H", "y" , "  = " + MaestroA.rounder(vc.Hy ,6) + " [ A/m ]", "", "", g, 14, epx1+10,jj);
              jj = jj + gap1;
              MaestroG.subsupspecial2(" H", "z" , "  = " + MaestroA.rounder(vc.Hz ,6) + " [ A/m ]", "", "", g, 14, epx1+10,jj);

            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

              g.setColor(Color.black);

              g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);

	}


	/**
	 * Replaces any current border with a red line border b pixels thick.
	 */
	public void changeBorderSize(int b) {
	    setBorder(BorderFactory.createLineBorder(Color.RED, b));

	}

	/**
	 * Draws one antialiased segment in colour c with a round-capped, round-joined stroke linewidth
	 * pixels wide. It then restores the default 1-pixel stroke, so later plain drawLine calls stay
	 * thin. The paint colour and the antialiasing hint stay changed for the caller.
	 */
	public void drawLineThick(Graphics g, double xstart, double ystart,double xend, double yend, int linewidth, Color c) {
              Graphics2D g2 = (Graphics2D) g;
              g2.setPaint(c);               // custom solid Paint
              g2.setStroke(new BasicStroke(linewidth, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
              g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
              g2.draw(new Line2D.Double( xstart,  ystart,  xend,  yend));
              g2.setStroke(new BasicStroke());
        }

        /**
         * Draws a dashed segment with equal on and off lengths of dashwidth, butt caps and phase
         * 0: a dashwidth of 5 gives 5 px dashes and 5 px gaps, beginning with a dash at the start
         * point. On return the Graphics keeps a solid round-capped stroke of linewidth, which
         * later draws on it inherit.
         */
        private void drawDashLineThick(Graphics g, double xstart, double ystart,double xend, double yend, int linewidth, int dashwidth, Color c) {
              Graphics2D g2 = (Graphics2D) g;
              g2.setPaint(c);               // custom solid Paint
              g2.setStroke(new BasicStroke(linewidth, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));

              float[] dash = {dashwidth,dashwidth};
              g2.setStroke(new BasicStroke(linewidth,
                BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, dash, 0));

              g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
              g2.draw(new Line2D.Double( xstart,  ystart,  xend,  yend));
              g2.setStroke(new BasicStroke());
              g2.setStroke(new BasicStroke(linewidth, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        }

    }
    // ***************************************************


    class PaintPanel2 extends JPanel {

         private double myfrequency;



	/**
	 * Opaque, so the cream background set in guiInit fills the whole page before text is drawn.
	 */
	PaintPanel2()
       {
           setOpaque(true);
       }

       public void setmyfrequency(double d)
       {
           myfrequency = d;

       }

	/**
	 * Lays out the page top to bottom on one running baseline yyy. Headings are 17-pt bold red;
	 * body lines are 16-pt plain black and go to STR.displayString with tokens such as *italicize*
	 * and *subscript* in their text. Lines step gg1 = 25 px and sections gg2 = 30 px, so
	 * Assumption sits at 50, Input at 130 and Displayed Information at 285.
	 */
	protected void paintComponent(Graphics g) {

	    super.paintComponent(g);

	    Graphics2D g2 = (Graphics2D) g;
	    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

            g.setColor(Color.black);
            g.setFont(new Font("SansSerif", Font.BOLD, 18));
            g.drawString("Instructions", 15, 25);

            int epx1 = 25;
            int yy1 = 50;
            int xx1 = epx1;
            int gg1 = 25;
            int gg2 = gg1 + 5;
            int yyy;


            g.setColor(Color.red);
            g.setFont(new Font("SansSerif", Font.BOLD, 17));
            // Each line both draws at yyy and advances it, so inserting a line moves every later
            // one down.
            g.drawString("Assumption", xx1, yy1); yyy = yy1 + gg1;

            g.setColor(Color.black);
            g.setFont(new Font("SansSerif", Font.PLAIN, 16));

            STR.displayString("\u2022 Loss-less and non-magnetic dielectric medium with real", g, xx1, yyy); yyy = yyy + gg1;
            STR.displayString("    impedance  *italicize*η*end-italicize*  and permeability  *italicize*μ = μ*end-italicize**subscript*0*end-subscript*", g, xx1, yyy); yyy = yyy + gg2;


            g.setColor(Color.red);
            g.setFont(new Font("SansSerif", Font.BOLD, 17));
            g.drawString("Input", xx1, yyy); yyy = yyy + gg1;

            g.setColor(Color.black);
            g.setFont(new Font("SansSerif", Font.PLAIN, 16));
            STR.displayString("\u2022 Relative permittivity  *italicize*ε*end-italicize**subscript*r*end-subscript* of the medium", g, xx1, yyy); yyy = yyy + gg1;
            STR.displayString("\u2022 Wave frequency  *italicize*f*end-italicize*", g, xx1, yyy); yyy = yyy + gg1;
            STR.displayString("\u2022 Elevation angle *italicize*θ*end-italicize* and azimuth angle *italicize*φ*end-italicize* of the wave vector *italicize*k*end-italicize*", g, xx1, yyy); yyy = yyy + gg1;
            STR.displayString("\u2022 Magnitude of the Electric field or magnitude of the Magnetic field", g, xx1, yyy); yyy = yyy + gg1;
            STR.displayString("\u2022  Rotation angle *italicize*ψ*end-italicize* of the fields about the wave vector *italicize*k*end-italicize*", g, xx1, yyy); yyy = yyy + gg2;



            g.setColor(Color.red);
            g.setFont(new Font("SansSerif", Font.BOLD, 17));
            g.drawString("Displayed Information", xx1, yyy); yyy = yyy + gg1;

            g.setColor(Color.black);
            g.setFont(new Font("SansSerif", Font.PLAIN, 16));

            STR.displayString("\u2022 3D representation of the orthogonal relationship between the wave vector and the electromagnetic fields ", g, xx1, yyy); yyy = yyy + gg1;
            STR.displayString("\u2022 Numerical values for medium impedance and the cartesian coordinates of the three vectors", g, xx1, yyy);

            g.setColor(Color.blue.darker());
            // Adds one and a half steps before the closing paragraph. (3*25)/2 is integer
            // division, giving 37 px, so the baseline moves from 335 to 372 and the five lines
            // land at 372..472.
            yyy = yyy+(3*gg1)/2;

            STR.displayString("This application provides an interactive 3D representation of the fields and the wave vector of an", g, xx1, yyy); yyy = yyy + gg1;
            STR.displayString("electromagnetic wave.  An arbitrary wave vector orientation can be specified by selecting elevation angle and", g, xx1, yyy); yyy = yyy + gg1;
            STR.displayString("azimuth angle.  The magnitude of the wave vector is determined by the frequency and the medium permittivity.  ", g, xx1, yyy); yyy = yyy + gg1;
            STR.displayString("The orientation of the electromagnetic fields can be specified by selecting the rotation angle on the plane", g, xx1, yyy); yyy = yyy + gg1;
            STR.displayString("perpendicular to the wave vector.", g, xx1, yyy);

            drawCopyRight(g);


            // Sketch geometry: the axes origin is (660,130), k starts at (600,30), and rr gives
            // the ellipse a width of 180 and a height of 90.
            double epx2 = 600.0;
            double epy2 = 30.0;
            double x2 = 660.0;
            double y2 = 130.0;
            double rr = 90.0;

            // tilted ellipse around the origin of the sketch
            Ellipse2D.Double   oo = new Ellipse2D.Double( x2-rr, y2-rr/2.0, 2*rr, rr);
            // Tilts the ellipse by −30° about the origin, then rotates back; without the undo
            // every later line and label would also be drawn tilted.
            g2.rotate(-(Math.PI)/6.0, x2, y2);
            g2.draw(oo);
            g2.rotate(+(Math.PI)/6.0, x2, y2);

            // Light-gray guides from the origin: a dashed one 100 px down and to the left and a
            // solid one 100 px to the right.
            drawDashLineThick(g, x2, y2, x2-100.0, y2+50.0, 1, 5, Color.lightGray);
            drawLineThick(g, x2, y2, x2+100.0, y2, 1, Color.lightGray);

            g.setFont(new Font("Serif", Font.BOLD | Font.ITALIC, 20));
            g.setColor(Color.red);
            STR.displayString("E", g, (int)x2+50, (int)y2-10);
            int linewidth;

            // E arrow: a 65 px shaft along +x and two head strokes running 10 px back to 4 px on
            // either side of the shaft.
            drawLineThick(g, x2, y2, x2+65.0, y2, 3, Color.red);
            drawLineThick(g, x2+65.0, y2, x2+55.0, y2+4.0, 3, Color.red);
            drawLineThick(g, x2+65.0, y2, x2+55.0, y2-4.0, 3, Color.red);

            g.setFont(new Font("Serif", Font.BOLD | Font.ITALIC, 20));
            g.setColor(Color.blue);
            STR.displayString("H", g, (int)x2+25, (int)y2-40);

            // H arrow: a shaft from the origin to (680,75) with two short head strokes at its tip.
            drawLineThick(g, x2, y2, x2+20.0, y2-55.0      , 3, Color.blue);
            drawLineThick(g, x2+20.0, y2-55.0   , x2+20.0-8.0, y2-55.0+9.0, 3, Color.blue);
            drawLineThick(g, x2+20, y2-55.0  , x2+20.0+1.0, y2-55.0+11.0, 3, Color.blue);

            double kendx = epx2;


            // Dashed magenta vertical at k's start x, from y 30 down to 187.
            drawDashLineThick(g, kendx, epy2, kendx, y2+57, 1, 5,  Color.magenta.brighter());

            g.setFont(new Font("Serif", Font.BOLD | Font.ITALIC, 20));
            g.setColor(Color.gray);
            STR.displayString("k", g, (int)epx2+20, (int)epy2+15);

            linewidth  = 3;
            // k runs from (600,30) to the origin, with its head strokes at (600,30), so the arrow
            // points away from the origin.
            drawLineThick(g, epx2, epy2, x2, y2, linewidth, Color.black);

            drawLineThick(g, epx2, epy2, epx2+3.0, epy2+15.0, linewidth, Color.black);
            drawLineThick(g, epx2, epy2, epx2+12.0, epy2+10.0, linewidth, Color.black);


            // ***** ANGLE THETA
            g.setFont(new Font("Serif", Font.ITALIC, 20));
            g.setColor(Color.black);
            // The θ, φ and ψ labels sit at fixed offsets from the origin and do not follow any
            // slider.
            STR.displayString("θ", g, (int)x2-20, (int)y2-50);

            g.setFont(new Font("Serif", Font.ITALIC, 20));
            g.setColor(Color.black);
            STR.displayString("φ", g, (int)x2-50, (int)y2+15);

            g.setFont(new Font("Serif", Font.ITALIC, 20));
            g.setColor(Color.black);
            STR.displayString("ψ", g, (int)x2+30, (int)y2+15);

            // x
            double xstart = x2+60.0;
            double ystart = y2+60.0;
            double xend = x2;
            double yend = y2;
            // Dashed magenta line from (720,190) to the origin.
            drawDashLineThick(g, xstart, ystart, xend, yend, 1, 5,  Color.magenta.brighter());

            g.setFont(new Font("Serif", Font.BOLD | Font.ITALIC, 18));
            g.setColor(Color.gray);
            STR.displayString("x", g, (int)epx2-75, (int)y2-5);

            // x axis: a 2 px light-gray line from (530,130) to the origin with its head at
            // (530,130).
            xstart = epx2-70.0;
            ystart = y2;
            xend = x2;
            yend = y2;
            drawLineThick(g, xstart, ystart, xend, yend, 2, Color.lightGray);
            drawLineThick(g, xstart, ystart, xstart+10.0, ystart-3.0, 2, Color.lightGray);
            drawLineThick(g, xstart, ystart, xstart+10.0, ystart+3.0, 2, Color.lightGray);


            // y

            g.setFont(new Font("Serif", Font.BOLD | Font.ITALIC, 18));
            g.setColor(Color.gray);
            STR.displayString("y", g, (int)x2+15, (int)y2+80);

            // y axis from (690,200) to the origin, with its head at (690,200).
            xstart = x2+30.0;
            ystart = y2+70.0;
            xend = x2;
            yend = y2;
            drawLineThick(g, xstart, ystart, xend, yend, 2, Color.lightGray);
            drawLineThick(g, xstart, ystart, xstart, ystart-9.0, 2, Color.lightGray);
            drawLineThick(g, xstart, ystart, xstart-6.0, ystart-6.00, 2, Color.lightGray);

            // z

            g.setFont(new Font("Serif", Font.BOLD | Font.ITALIC, 19));
            g.setColor(Color.gray);
            STR.displayString("z", g, (int)x2+9, (int)epy2-15);

            // z axis from (660,10) down to the origin, with its head at the top.
            xstart = x2;
            ystart = epy2-20.0;
            xend = x2;
            yend = y2;
            drawLineThick(g, xstart, ystart, xend, yend, 2, Color.lightGray);
            drawLineThick(g, xstart, ystart, xstart+3.0, ystart+10.0, 2, Color.lightGray);
            drawLineThick(g, xstart, ystart, xstart-3.0, ystart+10.0, 2, Color.lightGray);


            g.setColor(Color.black);
            g.setFont(new Font("SansSerif", Font.PLAIN, 12));
            // Small dot at (597,165).
            STR.displayString("•",g,(int)epx2-3, (int)y2+35);


            // Antialiasing is left off after the sketch.
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);

	}


        public void drawCopyRight(Graphics g) {

            int distancefrombottom = 70;
            int gap        = 20;
            // Read at paint time, so the block follows the panel if it is resized.
            int yy         = this.getSize().height - distancefrombottom;
	    int xx         = 0;
            g.setColor(Color.black);

            g.setColor(Color.black);
            g.setFont(new Font("SansSerif", Font.PLAIN, 14));

            FontMetrics fm = g.getFontMetrics();

            String tit;

            tit = "Applet Design: Alex Sample";
            g.drawString(tit, xx+10, yy+gap);

            tit = "Interactive Java*superscript*TM*end-superscript* platform:  www.wavelab.example";
            STR.displayString(tit,g, xx+10, yy+2*gap);

            // Measured on the text without the tokens, since those are not printed. larghezzas
            // gains 10 px here and the rule adds 10 more.
            int larghezzas =  fm.stringWidth("Interactive JavaTM platform:  www.wavelab.example");

            larghezzas = larghezzas + 10;
            tit = "All Rights Reserved";
            g.drawString(tit, xx+10, yy+3*gap);


            g.drawLine(xx, yy+5, xx+larghezzas+10, yy+5);
            g.drawLine(xx+larghezzas+10, yy+5, xx+larghezzas+10, yy+4*gap);

        }

	/**
	 * Same as PaintPanel's version: a red line border b pixels thick.
	 */
	public void changeBorderSize(int b) {
	    setBorder(BorderFactory.createLineBorder(Color.RED, b));

	}


        // ***** ALLOW DASHED and SOLID LINES, with arbitrary line width
   public void drawLineThick(Graphics g, double xstart, double ystart,double xend, double yend, int linewidth, Color c) {
              // Same behaviour as PaintPanel's drawLineThick: a round-capped antialiased segment,
              // then the default stroke is restored.
              Graphics2D g2 = (Graphics2D) g;
              g2.setPaint(c);               // custom solid Paint
              g2.setStroke(new BasicStroke(linewidth, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
              g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
              g2.draw(new Line2D.Double( xstart,  ystart,  xend,  yend));
              g2.setStroke(new BasicStroke());
   }

   /**
    * Same behaviour as PaintPanel's drawDashLineThick, including leaving a solid round-capped
    * stroke of linewidth on the Graphics.
    */
   private void drawDashLineThick(Graphics g, double xstart, double ystart,double xend, double yend, int linewidth, int dashwidth, Color c) {
              Graphics2D g2 = (Graphics2D) g;
              g2.setPaint(c);               // custom solid Paint
              g2.setStroke(new BasicStroke(linewidth, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));

              float[] dash = {dashwidth,dashwidth};
              g2.setStroke(new BasicStroke(linewidth,
                BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10, dash, 0));

              g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
              g2.draw(new Line2D.Double( xstart,  ystart,  xend,  yend));
              g2.setStroke(new BasicStroke());
              g2.setStroke(new BasicStroke(linewidth, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
   }


    }
    // ***************************************************



  public void windowClosing(WindowEvent e) {
    // Releases the frame, then exits the JVM; the exit is what stops the updater thread, whose
    // loop would otherwise keep running.
    dispose();
    System.exit(0);
  }
  /**
   * The remaining window events need no action; they exist to satisfy WindowListener.
   */
  public void windowOpened(WindowEvent e) {}
  public void windowIconified(WindowEvent e) {}
  public void windowClosed(WindowEvent e) {}
  public void windowDeiconified(WindowEvent e) {}
  public void windowActivated(WindowEvent e) {}
  public void windowDeactivated(WindowEvent e) {}


  /**
   * Runs on the event thread once per tick and does nothing unless running is true.
   */
  void updateTime() {
	if (!running) return;

        // Truncates to whole GHz (10.75 gives 10). If that moves the slider, its listener fires
        // and rewrites vc.frequency from both sliders, so the copy into frequency below reads the
        // rewritten value.
        jslider_myfrequency.setValue( (int) vc.frequency );
        vc.repaint();
        frequency  = vc.frequency;
	pp.setmyfrequency(frequency);
	pp.repaint();

  }

    /**
     * Creates and places every component with absolute bounds, sets the starting instruction view
     * and wires the listeners; it must run on the event thread. In a null layout a component added
     * earlier lies on top, so the backdrop panels added last sit beneath everything.
     */
    private void guiInit() {


	// With no layout manager, every component needs setBounds, or it stays 0×0 and never shows.
	setLayout(null);

    vc     = new VectorCanvas();
    this.add(vc);

    this.getSize();

	// Readout panel, 299×280 at (12,280), below the controls.
	pp = new PaintPanel();
	pp.setBounds(12, 280, 299, 280);
	pp.setBackground(Color.white);
	this.add(pp);

	jclose     = new JButton(" Close ");
	jclose.setBounds(600,560,80,25);
        this.add(jclose);
	// Close belongs to the instruction view; the main view hides it.
	jclose.setVisible(false);

        // Instruction page, 910×556 on a cream background.
        pp2 = new PaintPanel2();
	pp2.setBounds(10, 55, 910,556);
	pp2.setBackground(new java.awt.Color(255, 255, 245));
	this.add(pp2);
	pp2.setVisible(false);

    // Canvas side: vc becomes a 600×600 square at (320,11), framed by p_one.
    Nside    = 600;
    Nside1 = 770;
    Nside2 = 520;
    // Select E starts selected.
    Field[0] = new JRadioButton("Select E", true);
    Field[0].setContentAreaFilled(false);
    field_power.add(Field[0]);
    this.add(Field[0]);

    Field[1] = new JRadioButton("Select H", false);
    Field[1].setContentAreaFilled(false);
    field_power.add(Field[1]);
    this.add(Field[1]);
    Field[0].setBounds(40,240,120,25);
    Field[1].setBounds(180,240,120,25);


	vc.setBounds(320, 11, Nside, Nside);

    p_one   = new Panel();
    p_one.setBackground(Color.black);
    this.add(p_one);
    p_one.setBounds(319, 10, Nside+2, Nside+2);

    jtitle1 = new JLabel("Module 7.1");
    jtitle1.setFont(new Font("Helvetica", Font.PLAIN, 14));
    jtitle1.setBounds(25, 20, 80, 15);
    jtitle1.setForeground(Color.black);
    this.add(jtitle1);

    jtitle2 = new JLabel("Linking E to H");
    jtitle2.setFont(new Font("Helvetica", Font.BOLD, 16));
    jtitle2.setBounds(140, 20, 250, 25);
    jtitle2.setForeground(Color.red.darker());
    this.add(jtitle2);

    // Starts at 10 GHz, matching the initial label text.
    jslider_myfrequency  = new JSlider(JSlider.HORIZONTAL,0,100,10);

    jslider_myfrequency.setBounds(30,80,270,20);
    this.add(jslider_myfrequency);

    jslider_myfrequency.setMajorTickSpacing(50);
    jslider_myfrequency.setMinorTickSpacing(10);
    jslider_myfrequency.setPaintTicks(false);
    jslider_myfrequency.setPaintLabels(false);
    jslider_myfrequency.setBackground(Color.white);

    jslider_myfrequency2  = new JSlider(JSlider.HORIZONTAL,0,999,0);
    jslider_myfrequency2.setBounds(30,100,270,20);
    this.add(jslider_myfrequency2);

    jslider_myfrequency2.setMajorTickSpacing(500);
    jslider_myfrequency2.setMinorTickSpacing(100);
    jslider_myfrequency2.setPaintTicks(false);
    jslider_myfrequency2.setPaintLabels(false);
    jslider_myfrequency2.setBackground(Color.white);

    // Starts at 100, that is εr = 1.00, matching the " = 1.0" label.
    jslider_epsilon_r  = new JSlider(JSlider.HORIZONTAL,100,10000,100);
    jslider_epsilon_r.setBounds(30,140,270,20);
    this.add(jslider_epsilon_r);
    jslider_epsilon_r.setMajorTickSpacing(50);
    jslider_epsilon_r.setMinorTickSpacing(10);
    jslider_epsilon_r.setPaintTicks(false);
    jslider_epsilon_r.setPaintLabels(false);
    jslider_epsilon_r.setBackground(Color.white);

    // 450 gives θ = 45°, matching the initial label.
    jslider_ktheta  = new JSlider(JSlider.HORIZONTAL,0,1800,450);
    jslider_ktheta.setBounds(30,180,130,20);
    this.add(jslider_ktheta);
    jslider_ktheta.setPaintTicks(false);
    jslider_ktheta.setPaintLabels(false);
    jslider_ktheta.setBackground(Color.white);

    jslider_kphi  = new JSlider(JSlider.HORIZONTAL,0,3600,0);
    jslider_kphi.setBounds(170,180,130,20);
    this.add(jslider_kphi);
    jslider_kphi.setPaintTicks(false);
    jslider_kphi.setPaintLabels(false);
    jslider_kphi.setBackground(Color.white);


    // 100 gives 10 V/m, matching the initial "| E | = 10.0" label.
    jslider_Emagnitude  = new JSlider(JSlider.HORIZONTAL,0,1000,100);
    jslider_Emagnitude.setBounds(30,220,130,20);
    this.add(jslider_Emagnitude);
    jslider_Emagnitude.setMajorTickSpacing(500);
    jslider_Emagnitude.setMinorTickSpacing(100);
    jslider_Emagnitude.setPaintTicks(false);
    jslider_Emagnitude.setPaintLabels(false);
    jslider_Emagnitude.setBackground(Color.white);

    jslider_Ephi  = new JSlider(JSlider.HORIZONTAL,0,3600,0);
    jslider_Ephi.setBounds(170,220,130,20);
    this.add(jslider_Ephi);
    jslider_Ephi.setPaintTicks(false);
    jslider_Ephi.setPaintLabels(false);
    jslider_Ephi.setBackground(Color.white);

    jInstructions = new JButton(" Instructions ");
    jInstructions.setBounds(95,575,120,25);
    this.add(jInstructions);

    // Gray 1 px separators above and below the readout panel.
    jline1.setBounds(20, 268, 275+10, 1);
    jline1.setOpaque(true);
    jline1.setBackground(java.awt.Color.gray);
    this.add(jline1);

    jline2.setBounds(20, 565, 275+10, 1);
    jline2.setOpaque(true);
    jline2.setBackground(java.awt.Color.gray);
    this.add(jline2);



    // Labels keyed by slider value 0, 50 and 100 for the coarse slider; they are drawn only if
    // paint labels is on, and it is off here.
    Hashtable labels = new Hashtable() ;
    labels.put( new Integer( 0 ), new JLabel("0"));
    labels.put( new Integer( 50 ), new JLabel("50.0"));
    labels.put( new Integer( 100 ), new JLabel("100.0"));

    Hashtable labels2 = new Hashtable() ;
    labels2.put( new Integer( 50 ), new JLabel("Slower"));
    labels2.put( new Integer( 450 ), new JLabel("Faster"));

    jslider_myfrequency.setLabelTable(labels);

    jlab_myfrequency  = new JLabel( "Frequency = 10.0 [GHz]");
    jlab_myfrequency.setFont(new Font("Serif", Font.BOLD, 16));
    jlab_myfrequency.setBounds(40,53, 220, 30);
    jlab_myfrequency.setForeground(Color.red.darker());
    this.add(jlab_myfrequency);

    jlab_epsilon  = new JLabel( "ε");
    jlab_epsilon.setFont(new Font("Serif", Font.BOLD, 20));
    jlab_epsilon.setBounds(40,110, 20, 30);
    jlab_epsilon.setForeground(Color.red.darker());
    this.add(jlab_epsilon);

    jlab_epsilon2  = new JLabel( "r");
    jlab_epsilon2.setFont(new Font("Serif", Font.BOLD, 16));
    jlab_epsilon2.setBounds(50,115, 10, 30);
    jlab_epsilon2.setForeground(Color.red.darker());
    this.add(jlab_epsilon2);

    jlab_epsilon3  = new JLabel( " = 1.0");
    jlab_epsilon3.setFont(new Font("Serif", Font.BOLD, 16));
    jlab_epsilon3.setBounds(60,113, 200, 30);
    jlab_epsilon3.setForeground(Color.red.darker());
    this.add(jlab_epsilon3);



    jlab_theta  = new JLabel( "θ = 45.0\u00ba");
    jlab_theta.setFont(new Font("Serif", Font.BOLD, 16));
    jlab_theta.setBounds(40,153, 200, 30);
    jlab_theta.setForeground(Color.red.darker());
    this.add(jlab_theta);

    jlab_phi  = new JLabel( "φ = 0.0\u00ba");
    jlab_phi.setFont(new Font("Serif", Font.BOLD, 16));
    jlab_phi.setBounds(210,153, 200, 30);
    jlab_phi.setForeground(Color.red.darker());
    this.add(jlab_phi);

    jlab_Emag  = new JLabel( "| E | = 10.0 [V/m]");
    jlab_Emag.setFont(new Font("Serif", Font.BOLD, 16));
    jlab_Emag.setBounds(40,193, 200, 30);
    jlab_Emag.setForeground(Color.red.darker());
    this.add(jlab_Emag);

    jlab_rotate  = new JLabel( "ψ = 0.0\u00ba");
    jlab_rotate.setFont(new Font("Serif", Font.BOLD, 16));
    jlab_rotate.setBounds(210,193, 200, 30);
    jlab_rotate.setForeground(Color.red.darker());
    this.add(jlab_rotate);


    jlambda = new JLabel("");
    jlambda.setFont(new Font("Serif", Font.BOLD, 15));
    jlambda.setBounds(277+15, 356, 20, 30);
    this.add(jlambda);


    // Thin white strips and the gray-bordered jtitle box frame the title area at the top left.
    jtitlep1.setBounds(9, 9, 305, 1);
    jtitlep1.setOpaque(true);
    jtitlep1.setBackground(Color.white);
    this.add(jtitlep1);
    jtitlep2.setBounds(0+12, 46, 299+1, 1);
    jtitlep2.setOpaque(true);
    jtitlep2.setBackground(Color.white);
    this.add(jtitlep2);

    jtitlep3.setBounds(9, 9, 1, 40);
    jtitlep3.setOpaque(true);
    jtitlep3.setBackground(Color.white);
    this.add(jtitlep3);

    jtitlep4.setBounds(305+6, 10+2, 1, 35);
    jtitlep4.setOpaque(true);
    jtitlep4.setBackground(Color.white);
    this.add(jtitlep4);

    jtitle.setBounds(9, 9, 305, 40);
    jtitle.setBorder(BorderFactory.createLineBorder(Color.gray,3));
    jtitle.setOpaque(true);
    this.add(jtitle);



    // Control area, 305×558 below the title box; it is added after the sliders and labels, so it
    // lies beneath them.
    jcontrols.setBounds(9, 9+45, 305, 558);

    jcontrols.setBorder(BorderFactory.createLineBorder(Color.black));
    jcontrols.setBackground(Color.white);
    jcontrols.setOpaque(true);
    this.add(jcontrols);



    // Cyan 5 px strips and black 1 px lines edge the title box in the instruction view.
    jInst4.setBounds(10,54,310,1);
    jInst4.setOpaque(true);
    jInst4.setBackground(Color.black);
    this.add(jInst4);
    jInst4.setVisible(true);

    jInst6.setBounds(319,10,1,45);
    jInst6.setOpaque(true);
    jInst6.setBackground(Color.black);
    this.add(jInst6);
    jInst6.setVisible(true);

    jInst3.setBounds(9,49,310,5);
    jInst3.setOpaque(true);
    jInst3.setBackground(Color.cyan);
    this.add(jInst3);
    jInst3.setVisible(true);

    jInst5.setBounds(314,10,5,45);
    jInst5.setOpaque(true);
    jInst5.setBackground(Color.cyan);
    this.add(jInst5);
    jInst5.setVisible(true);

    // Cream backdrop of the instruction page. The 924×615 cyan jInstructionspanel is added after
    // it and so lies beneath it, showing as a cyan margin.
    jInst2.setBounds(9, 10, 912, 602);


    jInst2.setOpaque(true);
    jInst2.setBorder(BorderFactory.createLineBorder(Color.black));
    jInst2.setBackground(new java.awt.Color(255, 255, 245));
    this.add(jInst2);
    jInst2.setVisible(true);


    jInstructionspanel.setBounds(3, 3, 924, 615);
    jInstructionspanel.setOpaque(true);
    jInstructionspanel.setBackground(Color.cyan);
    this.add(jInstructionspanel);
    jInstructionspanel.setVisible(true);
    // Starting state is the instruction view: the following calls hide every control and show the
    // instruction parts, and jclose's listener reverses them.
    jInstructions.setVisible(false);

    pp.setVisible(false);
    vc.setVisible(false);

    jslider_myfrequency.setVisible(false);
    jlab_myfrequency.setVisible(false);
    jslider_myfrequency2.setVisible(false);
    jslider_epsilon_r.setVisible(false);
    jlab_epsilon.setVisible(false);
    jlab_epsilon2.setVisible(false);
    jlab_epsilon3.setVisible(false);

    jlab_theta.setVisible(false);
    jlab_phi.setVisible(false);
    jlab_Emag.setVisible(false);
    jlab_rotate.setVisible(false);

    Field[0].setVisible(false);
    Field[1].setVisible(false);
    jslider_ktheta.setVisible(false);
    jslider_kphi.setVisible(false);
    jslider_Emagnitude.setVisible(false);
    jslider_Ephi.setVisible(false);
    jlambda.setVisible(false);
    jcontrols.setVisible(false);

    jline1.setVisible(false);
    jline2.setVisible(false);
    p_one.setVisible(false);

    jcontrols2.setVisible(false);

    jInstructionspanel.setVisible(true);
    jInst2.setVisible(true);
    jInst3.setVisible(true);
    jInst4.setVisible(true);
    jInst5.setVisible(true);
    jInst6.setVisible(true);
    jclose.setVisible(true);
    pp2.setVisible(true);


    // Backdrop layers are added last so they sit under everything: a cyan inset, a 930×621 black
    // frame and a 1200×700 white fill beyond the layout.
    jback2.setBounds(0+3,0+3,924,615);
    jback2.setOpaque(true);
    jback2.setBackground(Color.cyan);
    this.add(jback2);

    jback1.setBounds(0,0,927+3,621);
    jback1.setOpaque(true);
    jback1.setBackground(Color.black);
    this.add(jback1);

    jback3.setBounds(0,0,1200,700);
    jback3.setOpaque(true);
    jback3.setBackground(Color.white);
    this.add(jback3);

    jslider_ktheta.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {

                    // |k| = 2π·f·1e9 / (c·√εr), with f taken in GHz, so doubling f doubles |k| and
                    // εr = 4 halves it.
                    vc.k_magnitude = 2.0*Math.PI*vc.frequency*1.0e9/(vc.light_velocity*Math.sqrt(vc.epsilon_r));

                    // θ as a fraction of 180°: 450·0.001/1.8 = 0.25, shown as 0.25·180 = 45°; 1800
                    // gives 1.0, that is 180°.
                    vc.theta_rate = jslider_ktheta.getValue()*0.001/1.8;

                    vc.repaint();

                    jlab_theta.setText(    "θ = " + MaestroA.rounder(vc.theta_rate*180.0,3) + "\u00ba");

                    pp.repaint();
                }
        });


        jslider_kphi.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {

                    // Same |k| formula as the θ listener.
                    vc.k_magnitude = 2.0*Math.PI*vc.frequency*1.0e9/(vc.light_velocity*Math.sqrt(vc.epsilon_r));

                    // φ as a fraction of 360°: 900·0.001/3.6 = 0.25, shown as 90°; 3600 gives 1.0.
                    vc.phi_rate = jslider_kphi.getValue()*0.001/3.6;

                    vc.repaint();

                    jlab_phi.setText(    "φ = " + MaestroA.rounder(vc.phi_rate*360.0,3) + "\u00ba");

                    pp.repaint();

                }

        });


        jslider_Ephi.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {

                    // ψ uses the same mapping as φ; 1800 gives 0.5, shown as 180°.
                    vc.phi_rateE = jslider_Ephi.getValue()*0.001/3.6;

                    vc.repaint();

                    jlab_rotate.setText(    "ψ = " + MaestroA.rounder(vc.phi_rateE*360.0,3) + "\u00ba");

                    pp.repaint();
                }

        });




     jslider_myfrequency.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {

                    // Combines both sliders: coarse 10 with fine 250 gives 10.25 GHz, and the
                    // label always uses GHz.
                    vc.frequency = jslider_myfrequency.getValue() + 0.001*jslider_myfrequency2.getValue();
                    vc.repaint();
                    frequency  = vc.frequency;
                    pp.setmyfrequency(frequency);
                    pp.repaint();
                    jlab_myfrequency.setText(    "Frequency = " + MaestroA.rounder(vc.frequency,3) + " [GHz]");


                }
        });

     jslider_myfrequency2.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {

                    // below 1 GHz the label switches to MHz
                    if (jslider_myfrequency.getValue() >0)
                    {
                        // With the coarse slider above 0, the label stays in GHz.
                        vc.frequency = jslider_myfrequency.getValue() + 0.001*jslider_myfrequency2.getValue();
                        vc.repaint();
                        frequency  = vc.frequency;
                        pp.setmyfrequency(frequency);
                        pp.repaint();
                        jlab_myfrequency.setText(    "Frequency = " + MaestroA.rounder(vc.frequency,3) + " [GHz]");
                    }
                    else
                    {
                        // Only the fine slider counts here: 500 gives 0.5 GHz, labelled 500.0 MHz.
                        vc.frequency = 0.001*jslider_myfrequency2.getValue();
                        vc.repaint();
                        frequency  = vc.frequency;
                        pp.setmyfrequency(frequency);
                        pp.repaint();
                        jlab_myfrequency.setText(    "Frequency = " + MaestroA.rounder(vc.frequency*1000.0,1) + " [MHz]");

                    }


                }
        });


     jslider_epsilon_r.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {

                    // εr = value·0.01, so 100..10000 gives 1.00..100.00.
                    vc.epsilon_r = jslider_epsilon_r.getValue() * 0.01;

                    /* compute absolute impedance of the medium */
                    vc.medium_impedance    = Math.sqrt( vc.mu_r*1.25663706144e-06/(vc.epsilon_r*8.841941286e-12));

                    // Keeps the entered field fixed and re-derives the other from the new η: in E
                    // mode H = E/η, so halving η doubles H; in H mode E = H·η.
                    if (vc.enter_E) {
                        vc.E_magnitude = jslider_Emagnitude.getValue() * 0.1 ;
                        vc.H_magnitude = (vc.E_magnitude)/vc.medium_impedance;
                        jlab_Emag.setText(    "| E | = " + MaestroA.rounder(vc.E_magnitude,2) + " [V/m]");
                    }
                        else
                        {
                        vc.H_magnitude = jslider_Emagnitude.getValue() * 2.5e-4;
                        vc.E_magnitude = (vc.H_magnitude)*vc.medium_impedance;
                        jlab_Emag.setText(    "| H | = " + MaestroA.rounder(vc.H_magnitude,6) + " [A/m]");
                        }

                    vc.repaint();
                    pp.repaint();
                    jlab_epsilon3.setText( " = " + MaestroA.rounder(vc.epsilon_r,2) );


                }
        });

     jslider_Emagnitude.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {

                    // Same split on vc.enter_E: full travel of 1000 gives 100 V/m for E or 0.25
                    // A/m for H.
                    if (vc.enter_E) {
                        vc.E_magnitude = jslider_Emagnitude.getValue() * 0.1 ;
                        vc.H_magnitude = (vc.E_magnitude)/vc.medium_impedance;
                        jlab_Emag.setText(    "| E | = " + MaestroA.rounder(vc.E_magnitude,2) + " [V/m]");
                        vc.repaint();
                        pp.repaint();
                    }
                        else
                        {
                        vc.H_magnitude = jslider_Emagnitude.getValue() * 2.5e-4;
                        vc.E_magnitude = (vc.H_magnitude)*vc.medium_impedance;
                        jlab_Emag.setText(    "| H | = " + MaestroA.rounder(vc.H_magnitude,6) + " [A/m]");
                        vc.repaint();
                        pp.repaint();
                        }

                }
        });


    // Switches to the instruction view by hiding every control and showing the instruction parts.
    // It then resets the magnitude while keeping εr and the angles; the magnitude slider itself
    // does not move.
    jInstructions.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {

                jInstructions.setVisible(false);
                pp.setVisible(false);
                vc.setVisible(false);
                jslider_myfrequency.setVisible(false);
                jlab_myfrequency.setVisible(false);
                jslider_myfrequency2.setVisible(false);
                jslider_epsilon_r.setVisible(false);
                jlab_epsilon.setVisible(false);
                jlab_epsilon2.setVisible(false);
                jlab_epsilon3.setVisible(false);
                jlab_theta.setVisible(false);
                jlab_phi.setVisible(false);
                jlab_Emag.setVisible(false);
                jlab_rotate.setVisible(false);
                Field[0].setVisible(false);
                Field[1].setVisible(false);
                jslider_ktheta.setVisible(false);
                jslider_kphi.setVisible(false);
                jslider_Emagnitude.setVisible(false);
                jslider_Ephi.setVisible(false);
                jlambda.setVisible(false);
                jcontrols.setVisible(false);

                jline1.setVisible(false);
                jline2.setVisible(false);
                p_one.setVisible(false);

                jcontrols2.setVisible(false);

                jInstructionspanel.setVisible(true);
                jInst2.setVisible(true);
                jInst3.setVisible(true);
                jInst4.setVisible(true);
                jInst5.setVisible(true);
                jInst6.setVisible(true);
                jclose.setVisible(true);
                pp2.setVisible(true);

                // E mode: η is recomputed from the current εr, E is set to 10 V/m and H = E/η.
                if (vc.enter_E) {

                vc.medium_impedance    = Math.sqrt( vc.mu_r*1.25663706144e-06/(vc.epsilon_r*8.841941286e-12));
                vc.E_magnitude    = vc.H_magnitude*vc.medium_impedance;
                vc.E_magnitude    = 10.0;
                vc.H_magnitude    = vc.E_magnitude/vc.medium_impedance;

                jlab_Emag.setText(    "| E | = " + MaestroA.rounder(vc.E_magnitude,2) + " [V/m]");
                vc.repaint();

                pp.repaint();
                }
                else
                {

                   // H mode: H is set to 0.025 A/m and E = H·η.
                   vc.medium_impedance    = Math.sqrt( vc.mu_r*1.25663706144e-06/(vc.epsilon_r*8.841941286e-12));
                   vc.E_magnitude    = vc.H_magnitude*vc.medium_impedance;
                   vc.H_magnitude = 2.5e-2;
                   vc.E_magnitude    = vc.H_magnitude*vc.medium_impedance;
                   jlab_Emag.setText(    "| H | = " + MaestroA.rounder(vc.H_magnitude,6) + " [A/m]");
                    vc.repaint();

                   pp.repaint();
                }

            }

        });


    // Returns to the main view by showing the controls and title parts and hiding every
    // instruction part; no vc value changes.
    jclose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {


                jInstructions.setVisible(true);
                pp.setVisible(true);
                vc.setVisible(true);
                jslider_myfrequency.setVisible(true);
                jlab_myfrequency.setVisible(true);
                jslider_myfrequency.setVisible(true);
                jlab_myfrequency.setVisible(true);
                jslider_myfrequency2.setVisible(true);
                jslider_epsilon_r.setVisible(true);
                jlab_epsilon.setVisible(true);
                jlab_epsilon2.setVisible(true);
                jlab_epsilon3.setVisible(true);
                jlab_theta.setVisible(true);
                jlab_phi.setVisible(true);
                jlab_Emag.setVisible(true);
                jlab_rotate.setVisible(true);
                Field[0].setVisible(true);
                Field[1].setVisible(true);
                jslider_ktheta.setVisible(true);
                jslider_kphi.setVisible(true);
                jslider_Emagnitude.setVisible(true);
                jslider_Ephi.setVisible(true);

                jtitle1.setVisible(true);
                jtitle2.setVisible(true);
                jtitle.setVisible(true);
                jcontrols.setVisible(true);
                jline1.setVisible(true);
                jline2.setVisible(true);
                jtitlep1.setVisible(true);
                jtitlep2.setVisible(true);
                jtitlep3.setVisible(true);
                jtitlep4.setVisible(true);
                jtitlep5.setVisible(true);
                jtitlep6.setVisible(true);
                jtitlep7.setVisible(true);
                jtitlep8.setVisible(true);
                p_one.setVisible(true);

                jcontrols2.setVisible(true);

                jInstructionspanel.setVisible(false);
                jInst2.setVisible(false);
                jInst3.setVisible(false);
                jInst4.setVisible(false);
                jInst5.setVisible(false);
                jInst6.setVisible(false);
                jclose.setVisible(false);
                pp2.setVisible(false);

            }

        });


    // Switches to E entry and resets the angles, medium and magnitude. enter_E is set first
    // because the setValue calls below fire the slider listeners, which branch on it.
    Field[0].addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {

                vc.enter_E = true;


   // POLARIZATION ANGLE THETA  (alpha Theta)
    vc.theta_rate = 0.25;
    vc.phi_rate = 0.0;
    vc.phi_rateE = 0.0;

    // Assigned directly so the η computed below uses εr = 1 even when the εr slider is already at
    // 100 and fires no event.
    vc.epsilon_r = 1.00;

    jslider_ktheta.setValue(450);
    jslider_kphi.setValue(0);
    jslider_Ephi.setValue(0);
    jslider_Emagnitude.setValue(100);
    // 0 is below the slider's minimum, so the model clamps it to 100, that is εr = 1.00.
    jslider_epsilon_r.setValue(0);


                   // These last assignments fix E at 10 V/m and H = E/η, replacing whatever the
                   // fired listeners computed.
                   vc.medium_impedance    = Math.sqrt( vc.mu_r*1.25663706144e-06/(vc.epsilon_r*8.841941286e-12));
                   vc.E_magnitude    = vc.H_magnitude*vc.medium_impedance;
                   vc.E_magnitude    = 10.0;
                   vc.H_magnitude    = vc.E_magnitude/vc.medium_impedance;
                   jlab_Emag.setText(    "| E | = " + MaestroA.rounder(vc.E_magnitude,2) + " [V/m]");


                    vc.repaint();

                    pp.repaint();

            }

        });


    // Switches to H entry with the same resets as Select E; enter_E is set before the setValue
    // calls for the same reason.
    Field[1].addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {

                vc.enter_E = false;

    vc.theta_rate = 0.25;
    vc.phi_rate = 0.0;
    vc.phi_rateE = 0.0;

   vc.epsilon_r = 1.00;

    jslider_ktheta.setValue(450);
    jslider_kphi.setValue(0);
    jslider_Ephi.setValue(0);
    jslider_Emagnitude.setValue(100);
    // Clamped to the minimum of 100, as in the Select E listener.
    jslider_epsilon_r.setValue(0);

           vc.medium_impedance    = Math.sqrt( vc.mu_r*1.25663706144e-06/(vc.epsilon_r*8.841941286e-12));
           vc.E_magnitude    = vc.H_magnitude*vc.medium_impedance;
           // Fixes H at 0.025 A/m, which slider value 100 also gives (100·2.5e-4), and derives E =
           // H·η.
           vc.H_magnitude = 2.5e-2;
           vc.E_magnitude    = vc.H_magnitude*vc.medium_impedance;
           jlab_Emag.setText(    "| H | = " + MaestroA.rounder(vc.H_magnitude,6) + " [A/m]");


                    vc.repaint();

                    pp.repaint();

            }

        });


}

    // ********************************************


    public void start() {

    }

    /**
     * Empty, like start and destroy; a JFrame gets no applet life-cycle calls, so these run only
     * if called directly.
     */
    public void stop() {
    }

    public void destroy() {
    }

}

// Vector ends
