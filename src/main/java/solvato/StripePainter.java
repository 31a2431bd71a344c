/*
 * A SwingX painter that fills horizontal bands from top to bottom, painting even-numbered bands in
 * the first colour and odd ones in the second.
 */
package solvato;

import java.awt.Color;
import java.awt.Graphics2D;

import org.jdesktop.swingx.painter.AbstractPainter;

/**
 * Paints horizontal stripes of the given height, alternating between the two colours from the top
 * (like lined paper).
 */
public class StripePainter extends AbstractPainter<Object> {

    private final Color firstColor;
    private final Color secondColor;
    private final int stripeHeight;

    public StripePainter(Color firstColor, Color secondColor, int stripeHeight) {
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        // Kept at 1 or more so the paint loop always advances; a height of 0 would never raise y.
        this.stripeHeight = Math.max(1, stripeHeight);
    }

    @Override
    protected void doPaint(Graphics2D g, Object object, int width, int height) {
        for (int y = 0, i = 0; y < height; y += stripeHeight, i++) {
            Color color = i % 2 == 0 ? firstColor : secondColor;
            // A null colour leaves its bands unpainted, so whatever lies beneath shows through.
            if (color == null) {
                continue;
            }
            g.setColor(color);
            // The last band is cut to fit: height 10 with stripes of 4 gives bands 4, 4 and 2
            // pixels high.
            g.fillRect(0, y, width, Math.min(stripeHeight, height - y));
        }
    }
}
