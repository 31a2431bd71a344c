/*
 * Fires once its timer runs out and tells the controller to release the jog on deck 2, the right
 * deck.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Ends a jog of the right deck once no jog tick came for the timer's delay.
 */
class RightJogTimerAction implements ActionListener {

    final MidiControllerBase owner;

    RightJogTimerAction(MidiControllerBase owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        // The event itself is not read; only the fixed deck number 2 is passed on.
        owner.releaseJog(2);
    }
}
