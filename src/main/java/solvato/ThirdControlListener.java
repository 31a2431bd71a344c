package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards any action event to the owner's third control handler; the event itself is ignored.
 */
class ThirdControlListener implements ActionListener {

    final ActivationResultPanel panel;

    ThirdControlListener (ActivationResultPanel owner) {
        this.panel = owner;
    }

    public void actionPerformed (ActionEvent e) {
        panel.owner.thirdControlPressed();
    }
}
