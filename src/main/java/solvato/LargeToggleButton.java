/*
 * Round push button drawn from two prerendered 50x50 images, one per state, built once in the
 * constructor; paintComponent only chooses which image to draw. The state and press count are
 * package fields that LargeToggleButtonMouseListener changes directly. It then calls
 * onStateChanged, an empty hook for subclasses, and repaints.
 */
package solvato;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

public class LargeToggleButton extends JComponent {

    public static final int STATE_UP = 0;
    public static final int STATE_DOWN = 1;

    /**
     * Starts in STATE_DOWN, so the button first paints releasedImage.
     */
    int state = STATE_DOWN;
    /**
     * Counts left presses since the last reset; the listener uses it so that a second full left
     * click brings the button back down.
     */
    int pressCount = 0;

    private final BufferedImage releasedImage = new BufferedImage(50, 50, BufferedImage.TYPE_INT_ARGB);
    private final BufferedImage pressedImage = new BufferedImage(50, 50, BufferedImage.TYPE_INT_ARGB);

    public LargeToggleButton() {
        super();
        renderState(STATE_UP);
        renderState(STATE_DOWN);
        addMouseListener(new LargeToggleButtonMouseListener(this));
    }

    /**
     * STATE_UP renders into pressedImage and STATE_DOWN into releasedImage, matching what
     * paintComponent draws for each state. The argument must be one of these two constants, or g2d
     * stays null.
     */
    private void renderState(int state) {
        Graphics2D g2d = null;

        switch (state) {
            case STATE_UP:
                g2d = (Graphics2D) pressedImage.getGraphics();
                break;
            case STATE_DOWN:
                g2d = (Graphics2D) releasedImage.getGraphics();
                break;
        }

        g2d.setRenderingHints(ThemeManager.getInstance().renderingHints);

        g2d.setPaint(new GradientPaint(0.0F, 0.0F, Color.white, 30.0F, 30.0F, Color.black));
        // Both states share this outer 36x36 disc and outline; only the inner layers differ.
        g2d.fillOval(0, 0, 36, 36);

        g2d.setColor(Color.black);
        g2d.drawOval(0, 0, 36, 36);

        // The up look differs from the down look in its gradient directions and in an extra cream
        // ring just outside the innermost disc.
        if (state == STATE_UP) {

            GradientPaint fade = new GradientPaint(5.0F, 5.0F, Color.black, 30.0F, 30.0F, Color.white);
            g2d.setColor(Color.black);
            g2d.setPaint(fade);
            g2d.fillOval(3, 3, 30, 30);
            g2d.setColor(Color.black);
            g2d.drawOval(3, 3, 30, 30);

            g2d.setPaint(new GradientPaint(5.0F, 5.0F, Color.white, 15.0F, 15.0F, Color.black));
            g2d.fillOval(7, 7, 23, 23);
            g2d.setColor(Color.black);
            g2d.drawOval(7, 7, 23, 23);

            g2d.setColor(ThemeManager.colorCream);
            g2d.drawOval(6, 6, 24, 24);

        } else {
            g2d.setPaint(new GradientPaint(5.0F, 5.0F, Color.black, 35.0F, 35.0F, Color.white));
            g2d.fillOval(3, 3, 30, 30);
            g2d.setColor(Color.black);
            g2d.drawOval(3, 3, 30, 30);

            g2d.setPaint(new GradientPaint(8.0F, 8.0F, Color.white, 15.0F, 15.0F, Color.black));
            g2d.fillOval(7, 7, 23, 23);
            g2d.setColor(Color.black);
            g2d.drawOval(7, 7, 23, 23);

        }
    }

    public void onStateChanged() {
    }

    public int getState() {
        return state;
    }

    @Override
    public void paintComponent(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;

        switch (state) {
            case STATE_UP:
                // Both images are drawn at offset 8,14, so the look changes without the button
                // shifting; a state other than the two constants paints nothing.
                g2d.drawImage(pressedImage, 8, 14, null);
                break;

            case STATE_DOWN:
                g2d.drawImage(releasedImage, 8, 14, null);
                break;
        }
    }
}
