/*
 * Fills a rounded shape from overlapping rectangles and centers the label on it. installDefaults
 * caches the button and fixes its colors, size and font, and paint reads them back on each
 * repaint. showDemo connects a text field to a RoundButton through ButtonTextSyncListener so that
 * typing changes the label.
 */
package solvato;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicButtonUI;

import net.miginfocom.swing.MigLayout;

/**
 * A {@link javax.swing.plaf.ButtonUI} that draws a small rounded button in the
 * button's background color with a translucent outline. The button text is
 * drawn in a 10pt plain variant of the button font. Views of the button should
 * set layout constraints to accommodate 15x15-pixel buttons. A text field can
 * be synchronized with the button text to allow editing.
 */
public class RoundButtonUI extends BasicButtonUI {
    /**
     * Set in installDefaults and read by paint, so one UI instance serves one button; RoundButton
     * creates a new instance on each updateUI.
     */
    private AbstractButton button;

    /**
     *  size of the button (15 * 15 pixels)
     */
    private static final int BUTTON_SIZE = 15;
    /**
     * The metrics for drawing the button name; this is initialised lazily.
     *
     */
    private FontMetrics metrics;

    /**
     * Installs the button UI and sets the properties necessary for the rounded
     * button to operate.
     *
     * @param button button to install the UI
     */
    @Override
    public void installDefaults(AbstractButton button) {
        this.button = button;//cache for painting
        super.installDefaults(button);
        button.setForeground(Color.black);
        button.setBackground(new Color(0x999999));
        // With content fill and border turned off, only paint's own shapes appear; the maximum
        // size matches the preferred 15x15, and the 0x0 minimum lets layouts shrink the button.
        button.setContentAreaFilled(false);
        button.setBorder(null);
        button.setBorderPainted(false);
        button.setPreferredSize(new Dimension( BUTTON_SIZE, BUTTON_SIZE ) );
        button.setMinimumSize(new Dimension( 0, 0 ));
        button.setMaximumSize(button.getPreferredSize());
        button.setOpaque(false);
        Font f = button.getFont();
        button.setFont( f.deriveFont( Font.PLAIN, 10f ) );
        button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }

    @Override
    public void paint(Graphics g, JComponent c) {
        //draw the translucent outline
        Graphics2D g2 = (Graphics2D) g;
        // OR-ing 0x7F000000 onto the RGB value keeps the color and sets alpha 127; the default
        // 0x999999 becomes 0x7F999999.
        g2.setColor( new Color((c.getBackground().getRGB() & 0x00FFFFFF) | 0x7F000000, true) );//same colour as the background but with alpha 0x7F
        // Together the two outline rectangles cover everything except the four corner pixels,
        // giving a half-transparent edge with clipped corners.
        g2.fillRect(1, 0,  c.getWidth() - 2,  c.getHeight());
        g2.fillRect(0, 1,  c.getWidth(),      c.getHeight() - 2);
        //draw the rounded body
        g2.setColor(c.getBackground());
        // Two rectangles inset by 2 on one axis plus one inset by 1 on both leave a stepped
        // corner, so the opaque body looks rounded inside the translucent edge.
        g2.fillRect(2, 0,  c.getWidth() - 4,  c.getHeight());
        g2.fillRect(0, 2,  c.getWidth(),      c.getHeight() - 4);
        g2.fillRect(1, 1,  c.getWidth() - 2,  c.getHeight() - 2);
        // Antialiasing is switched on after the rectangles are filled, so it affects only the
        // text.
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        //draw the text label

        g2.setFont(button.getFont());
        // Cached on the first paint using the font set just above; later paints reuse these
        // metrics.
        if (metrics == null) {
            metrics = g2.getFontMetrics();
        }
        // Centers the text horizontally: a 15-pixel button with 7-pixel-wide text gives x = 4.
        int x = Math.round( ( button.getWidth() - metrics.stringWidth( button.getText() ) ) /2f );
        // Centers the span between ascent and descent vertically: height 15, ascent 10 and descent
        // 3 give y = 11.
        int y = (button.getHeight() + metrics.getAscent() - metrics.getDescent() )/2;

        g2.setColor(button.getForeground());
        g2.drawString(button.getText(), x, y);
    }

    public static void showDemo(String[] args ) {
        RoundButton button = new RoundButton( "+" );
        JTextField field = new JTextField();
        field.addKeyListener(  new ButtonTextSyncListener( button, field ) );
        JFrame frame = new JFrame();
        // The first column is fixed at 400 pixels for the field; the button's own constraints
        // below let its cell range from 0 to 200 pixels each way.
        frame.setLayout(new MigLayout("","[400!, fill, grow][fill, grow]","[fill, grow]"));
        frame.add(field);
        frame.add( button, "h 0::200, w 0::200" );
        frame.setSize(600,200);
        frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        frame.setVisible(true);
    }

}
