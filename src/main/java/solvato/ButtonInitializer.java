/*
 * Tracks hover and press state for skinned components. Entering and exiting set the rollover flag,
 * pressing and releasing set the pressed flag, and each change triggers a repaint so the painter
 * can pick the matching image. Both flags live on the component as client properties, so painting
 * code reads them from there.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JComponent;

/**
 * Mouse handler of the skinned components: it keeps the rollover and pressed state of the
 * component (the button model's rollover for buttons, client properties "skin.rollover" and
 * "skin.pressed" for the others) and repaints it, so skin images for hover and press show.
 * install, initialize and apply register it on the component; callers may also add it
 * themselves as mouse and mouse motion listener.
 */
public class ButtonInitializer extends MouseAdapter {

    public static final String ROLLOVER_PROPERTY = "skin.rollover";
    public static final String PRESSED_PROPERTY = "skin.pressed";

    private final JComponent component;

    public ButtonInitializer(JComponent component) {
        this.component = component;
    }

    public void install() {
        component.addMouseListener(this);
        component.addMouseMotionListener(this);
    }

    public void initialize() {
        install();
    }

    public void apply() {
        install();
    }

    private void setRollover(boolean rollover) {
        if (component instanceof AbstractButton) {
            AbstractButton b = (AbstractButton) component;
            // The button model is touched only when rollover is enabled, and a disabled button
            // never shows rollover; the client property below is set either way.
            if (b.isRolloverEnabled()) {
                b.getModel().setRollover(rollover && b.isEnabled());
            }
        }
        component.putClientProperty(ROLLOVER_PROPERTY, Boolean.valueOf(rollover));
        component.repaint();
    }

    public void mouseEntered(MouseEvent e) {
        setRollover(true);
    }

    public void mouseExited(MouseEvent e) {
        setRollover(false);
    }

    public void mousePressed(MouseEvent e) {
        // The pressed flag is set for any mouse button and is cleared on the next release.
        component.putClientProperty(PRESSED_PROPERTY, Boolean.TRUE);
        component.repaint();
    }

    public void mouseReleased(MouseEvent e) {
        component.putClientProperty(PRESSED_PROPERTY, Boolean.FALSE);
        component.repaint();
    }
}
