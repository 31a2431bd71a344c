package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action event to the owner's first control handler; the event itself is ignored.
 */
class FirstControlListener implements ActionListener {

    final ActivationResultPanel panel;

    FirstControlListener (ActivationResultPanel owner) {
        this.panel = owner;
    }

    public void actionPerformed (ActionEvent e) {
        panel.owner.firstControlPressed();
    }
}
