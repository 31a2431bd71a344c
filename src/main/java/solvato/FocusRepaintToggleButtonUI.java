package solvato;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.basic.BasicToggleButtonUI;

/**
 * Adapter to repaint a toggle button whenever it gains or loses focus.
 */
public class FocusRepaintToggleButtonUI extends BasicToggleButtonUI implements FocusListener {

    public void focusGained(FocusEvent e) {
    	AbstractButton c = (AbstractButton) e.getSource();
        c.repaint();
    }

    /**
     * Cancels the armed and pressed state as soon as the focus is lost.
     */
    public void focusLost(FocusEvent e) {
    	AbstractButton c = (AbstractButton) e.getSource();
        ButtonModel model = c.getModel();
        // Clears armed and pressed so a button held while focus moves away is not left drawn
        // pressed.
        model.setArmed(false);
        model.setPressed(false);
        c.repaint();
    }

    @Override
    protected void installListeners(AbstractButton b) {
        // Replaces the basic installation. This UI is registered as focus listener instead of the
        // button listener. Nothing is added when no listener is created.
        BasicButtonListener l = createButtonListener(b);
        if (l != null) {
            b.addMouseListener(l);
            b.addMouseMotionListener(l);
            b.addPropertyChangeListener(l);
            b.addChangeListener(l);
            b.addFocusListener(this);
        }

    }

}
