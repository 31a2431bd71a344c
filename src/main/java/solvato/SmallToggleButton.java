/*
 * Small square toggle drawn from two prerendered images, one per state, created once in the
 * constructor and chosen by state in paintComponent. SmallToggleButtonMouseListener updates the
 * package state and press count fields directly, and setState sets them from code. Each change
 * calls onStateChanged, an empty hook for subclasses, and then repaints.
 */
package solvato;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

public class SmallToggleButton extends JComponent {

    public static final int STATE_UP = 0;
    public static final int STATE_DOWN = 1;

    int state = STATE_UP;
    /**
     * Starting at 1 means the very first left click already drops the button down: its press makes
     * the count 2, and its release switches to down.
     */
    int pressCount = 1;

    private final BufferedImage releasedImage = new BufferedImage(30, 30, BufferedImage.TYPE_INT_ARGB);
    private final BufferedImage pressedImage = new BufferedImage(30, 30, BufferedImage.TYPE_INT_ARGB);

    public SmallToggleButton() {
        super();
        renderState(STATE_UP);
        renderState(STATE_DOWN);
        addMouseListener(new SmallToggleButtonMouseListener(this));
    }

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

        g2d.setColor(Color.black);
        // Only the top-left 15x15 area of the 30x30 image is painted; the rest stays transparent.
        g2d.fillRect(0, 0, 15, 15);

        if (state == STATE_UP) {
            g2d.setPaint(new GradientPaint(-1.0F, -1.0F, Color.white, 5.0F, 5.0F, Color.black));
            g2d.fillRect(2, 2, 10, 10);

            g2d.setColor(new Color(100, 100, 100));
            g2d.drawLine(12, 2, 12, 12);
            g2d.drawLine(12, 12, 2, 12);

            g2d.setColor(new Color(60, 60, 60));
            g2d.drawLine(2, 2, 2, 12);
            g2d.drawLine(2, 2, 12, 2);

        } else {
            g2d.setPaint(new GradientPaint(-1.0F, -1.0F, Color.white, 6.0F, 6.0F, Color.black));
            g2d.fillRect(2, 2, 10, 10);

            g2d.setColor(new Color(140, 140, 140));
            g2d.drawLine(2, 2, 2, 12);
            g2d.drawLine(2, 2, 12, 2);

            g2d.setColor(new Color(60, 60, 60));
            g2d.drawLine(12, 2, 12, 12);
            g2d.drawLine(12, 12, 2, 12);
        }

    }

    public void onStateChanged() {
    }

    public int getState() {
        return state;
    }

    /**
     * Passing true lifts the button and zeroes the count, so two more left clicks are needed to
     * bring it down. Passing false sets down but keeps the count as it is.
     */
    public void setState(boolean on) {
        if(on) {
            state = STATE_UP;
            pressCount = 0;
        } else
            state = STATE_DOWN;
        onStateChanged();
        repaint();
    }

    @Override
    public void paintComponent(Graphics g) {
        Graphics2D g2d = (Graphics2D) g;

        switch (state) {
            case STATE_UP:
                // Both images are drawn at 2,2, so only the bevel colours change between states.
                g2d.drawImage(pressedImage, 2, 2, null);
                break;

            case STATE_DOWN:
                g2d.drawImage(releasedImage, 2, 2, null);
                break;
        }
    }
}
