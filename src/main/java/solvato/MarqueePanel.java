/*
 * Paints a red, opaque panel by delegating all drawing to the owning MarqueeWindow's paintMarquee,
 * so the window holds the animation state and the panel only supplies a surface.
 */
package solvato;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JPanel;

class MarqueePanel extends JPanel {

    final MarqueeWindow frame;

    public MarqueePanel(MarqueeWindow frame) {
        super();
        this.frame = frame;

        // System paint requests are ignored because the window's timer drives painting through
        // paintImmediately.
        setIgnoreRepaint(true);

        setOpaque(true);
        setBackground(Color.RED);
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        frame.paintMarquee(g);
    }

    public void drawMarquee(Graphics g2) {
        frame.paintMarquee(g2);
    }

    @Override
    public void update(Graphics g) {
        // Calls paint directly, skipping the default clear-then-paint step of update.
        paint(g);
    }

    public void paintBackground(Graphics g) {

    }

    public void paintForeground(Graphics g) {
    }
}
