package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Activate button of the result card: opens the activation dialog; the event itself is ignored.
 */
class SecondControlListener implements ActionListener {

    final ActivationResultPanel panel;

    SecondControlListener (ActivationResultPanel owner) {
        this.panel = owner;
    }

    public void actionPerformed (ActionEvent e) {
        panel.owner.openActivation();
    }
}
