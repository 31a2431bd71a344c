package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;

import org.jdesktop.swingx.painter.AbstractLayoutPainter.VerticalAlignment;
import org.jdesktop.swingx.painter.RectanglePainter;

/**
 * Red vertical bar icon drawn as a long and a short segment.
 */
public class SegmentedBarIcon implements Icon {

    /**
     * These are shared by all instances, and paintIcon reads them on every call, so changing one
     * affects every bar drawn afterwards.
     */
    public static int length = 10;
    public static int thickness = 2;
    public static Color color = new Color(255,0, 0);
    private static RectanglePainter topPainter = null;
    private static RectanglePainter bottomPainter = null;
    
    static {
        topPainter = new RectanglePainter();
        topPainter.setFillPaint(color);
        topPainter.setBorderWidth(0f);
        topPainter.setBorderPaint(color);        
        topPainter.setVerticalAlignment(VerticalAlignment.CENTER);
        
        bottomPainter = new RectanglePainter();
        bottomPainter.setFillPaint(color);
        bottomPainter.setBorderWidth(0f);
        bottomPainter.setBorderPaint(color);        
        bottomPainter.setVerticalAlignment(VerticalAlignment.CENTER);
    }
    
    /* (non-Javadoc)
     * @see javax.swing.Icon#paintIcon(java.awt.Component, java.awt.Graphics, int, int)
     */
    public void paintIcon(Component c, Graphics g, int x, int y) {
        Graphics2D g2 = (Graphics2D)g;
        // first move to desired origin
        g2.translate(x, y);
        g2.setColor(color);
        // With length 10 and thickness 2, the long segment is 2x6 at y 0..5 and the short one is
        // 2x2 at y 8..9. That leaves a gap as tall as thickness.
        g2.fillRect(0, 0, thickness, length - (2 * thickness));
        g2.fillRect(0, length - thickness, thickness, thickness);
        // move back to where we came from
        g2.translate(-x, -y);
    }

    /* (non-Javadoc)
     * @see javax.swing.Icon#getIconWidth()
     */
    public int getIconWidth() {
        // The reported width and height match the painted extent of thickness by length.
        return thickness;
    }

    /* (non-Javadoc)
     * @see javax.swing.Icon#getIconHeight()
     */
    public int getIconHeight() {
        return length;
    }

}
