/*
 * Border that fills, in one color, the part of the component's bounds that lies outside a rounded
 * rectangle, then draws straight strips along each edge given a positive width.
 */
package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Area;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;

import javax.swing.border.AbstractBorder;

public class RoundedBorder extends AbstractBorder {
    private Color color;
    private int topWidth;
    private int leftWidth;
    private int bottomWidth;
    private int rightWidth;
    /**
     * Arc width and height of the rounded corners, in pixels.
     */
    private int arc;
 
    public RoundedBorder(Color color, int topWidth, int leftWidth, int bottomWidth, int rightWidth, int arc) {
        this.color=color;
        this.topWidth=topWidth;
        this.leftWidth=leftWidth;
        this.bottomWidth=bottomWidth;
        this.rightWidth=rightWidth;
        this.arc=arc;
    }
 
    @Override
    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        Graphics2D g2d = (Graphics2D)g;
 
        // Rendering hints come from the theme manager, so the curved edge is drawn with the
        // theme's rendering settings.
        g2d.setRenderingHints(ThemeManager.getInstance().renderingHints);
        
        // Need to create an area the size of your component and subtract
        // the area that you want cleared.
        g2d.setColor(color);
 
        Rectangle2D.Double rect = new Rectangle2D.Double(x, y, width, height);
 
        // The rounded rectangle is 4 pixels shorter than the bounds, so subtracting it leaves the
        // corner slivers plus a full-width band 4 pixels high at the bottom; for a height of 30
        // the band covers y+26 to y+30.
        RoundRectangle2D.Double round =
            new RoundRectangle2D.Double(x, y, width, height-4, arc, arc);
 
        Area area = new Area( rect );
        area.subtract(new Area( round ));
 
        g2d.fill( area );
        
        // The edge strips are placed from 0,0 of the graphics, not from x and y, and a width of 0
        // or less draws no strip.
        if (topWidth>0) g2d.fillRect(0, 0, width, topWidth);
        if (leftWidth>0) g2d.fillRect(0, 0, leftWidth, height);
        if (bottomWidth>0) g2d.fillRect(0, height-bottomWidth, width, bottomWidth);
        if (rightWidth>0) g2d.fillRect(width-rightWidth, 0, rightWidth, height);
    }
}
