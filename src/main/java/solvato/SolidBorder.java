/*
 * Turns a single Paint into a Swing border that reserves no insets, so it draws across the
 * component's area instead of around it.
 */
package solvato;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Paint;

import javax.swing.border.Border;

/**
 * simple solid border, fills component with paint
 *
 */
public class SolidBorder implements Border {

    private Paint paint;

    public SolidBorder(Paint paint) {
        this.paint = paint;
    }

    public void paintBorder(Component component, Graphics graphics, int x, int y, int w, int h) {

        Graphics2D g2d = (Graphics2D)graphics;
        g2d.setPaint(paint);
        // Fills from (0,0) rather than (x, y); Swing paints borders after paintComponent and
        // before the children, so this covers the component's own painting but not its children.
        g2d.fillRect(0,0,w,h);
    }

    public Insets getBorderInsets(Component component) {
        return new Insets(0,0,0,0);
    }

    public boolean isBorderOpaque() {
        return false;
    }
}
