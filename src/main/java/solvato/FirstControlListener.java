package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Back button of the result card: returns to the form card; the event itself is ignored.
 */
class FirstControlListener implements ActionListener {

    final ActivationResultPanel panel;

    FirstControlListener (ActivationResultPanel owner) {
        this.panel = owner;
    }

    public void actionPerformed (ActionEvent e) {
        panel.owner.showFree();
    }
}
