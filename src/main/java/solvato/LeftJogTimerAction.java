/*
 * Each time the timer fires, whatever the event, it calls the owner's releaseJog for deck 1, the
 * left deck.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Ends a jog of the left deck once no jog tick came for the timer's delay.
 */
class LeftJogTimerAction implements ActionListener {

    final MidiControllerBase owner;

    LeftJogTimerAction(MidiControllerBase owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.releaseJog(1);
    }
}
