package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Close button of the result card: closes the registration; the event itself is ignored.
 */
class ThirdControlListener implements ActionListener {

    final ActivationResultPanel panel;

    ThirdControlListener (ActivationResultPanel owner) {
        this.panel = owner;
    }

    public void actionPerformed (ActionEvent e) {
        panel.owner.close();
    }
}
