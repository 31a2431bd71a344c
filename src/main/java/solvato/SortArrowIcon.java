package solvato;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * Small triangular icon for indicating ascending or descending sort order.
 *
 * @see SortColumnRenderer
 */
class SortArrowIcon implements Icon {
    private boolean ascending;
    private int size;

    public SortArrowIcon(boolean ascending, int size) {
        this.ascending = ascending;
        this.size = size;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
        // Shades derive from the component's background so the bevel matches it. Gray is used
        // without a component.
        Color color = (c == null) ? Color.GRAY : c.getBackground();
// Triangle width: half the icon size, scaled to 80%.
        int dx = (int) (size / 2 * Math.pow(0.8, 1));
        // A negative dy flips the triangle to point the other way.
        int dy = ascending ? dx : -dx;
// Align icon (roughly) with font baseline.
        y = y + 5 * size / 6 + (ascending ? -dy : 0);
        // Each edge is drawn twice, one pixel apart, for a two-pixel line.
        int shift = ascending ? 1 : -1;
        g.translate(x, y);
// Left diagonal.
        g.setColor(color.darker());
        g.drawLine(dx / 2, dy, 0, 0);
        g.drawLine(dx / 2, dy + shift, 0, shift);
// Right diagonal.
        g.setColor(color.brighter());
        g.drawLine(dx / 2, dy, dx, 0);
        g.drawLine(dx / 2, dy + shift, dx, shift);
// Horizontal line.
        if (ascending) {
            g.setColor(color.darker().darker());
        } else {
            g.setColor(color.brighter().brighter());
        }
        g.drawLine(dx, 0, 0, 0);
        g.setColor(color);
        // Restores the caller's origin.
        g.translate(-x, -y);
    }

    public int getIconWidth() {
        return size;
    }

    public int getIconHeight() {
        return size;
    }
}
