package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action event to the owner's second control handler; the event itself is ignored.
 */
class SecondControlListener implements ActionListener {

    final ActivationResultPanel panel;

    SecondControlListener (ActivationResultPanel owner) {
        this.panel = owner;
    }

    public void actionPerformed (ActionEvent e) {
        panel.owner.secondControlPressed();
    }
}
