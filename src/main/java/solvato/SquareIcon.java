package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;

import org.jdesktop.swingx.painter.AbstractLayoutPainter.VerticalAlignment;
import org.jdesktop.swingx.painter.RectanglePainter;

/**
 * Small red square icon.
 */
public class SquareIcon implements Icon {

    /**
     * Shared by all instances; changing size changes the drawn square and the reported width and
     * height together.
     */
    public static int size = 4;
    public static Color color = new Color(255,0, 0);
    private static RectanglePainter painter = null;
    
    static {
        painter = new RectanglePainter();
        painter.setFillPaint(color);
        painter.setBorderWidth(0f);
        painter.setBorderPaint(color);        
        painter.setVerticalAlignment(VerticalAlignment.CENTER);
        
    }
    
    /* (non-Javadoc)
     * @see javax.swing.Icon#paintIcon(java.awt.Component, java.awt.Graphics, int, int)
     */
    public void paintIcon(Component c, Graphics g, int x, int y) {
        Graphics2D g2 = (Graphics2D)g;
        
        // first move to desired origin
        g2.translate(x, y);
        g2.setColor(color);
        // With the default size this fills a 4x4 square at the icon's origin.
        g2.fillRect(0, 0, size, size);
        // move back to where we came from
        g2.translate(-x, -y);
    }

    /* (non-Javadoc)
     * @see javax.swing.Icon#getIconWidth()
     */
    public int getIconWidth() {
        return size;
    }

    /* (non-Javadoc)
     * @see javax.swing.Icon#getIconHeight()
     */
    public int getIconHeight() {
        return size;
    }

}
