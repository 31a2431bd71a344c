/*
 * On each timer tick, moves deck 2 one search step through searchJog, in the direction the
 * controller last recorded for the jog.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * While the right deck's search button is held, searches one step in the last jog direction.
 */
class RightSeekTimerAction implements ActionListener {

    final MidiControllerBase owner;

    RightSeekTimerAction(MidiControllerBase owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        // DIRECTION_PREVIOUS gives -midiScale; any other value gives +midiScale.
        owner.searchJog(2, owner.lastJogDirection == MidiControllerBase.DIRECTION_PREVIOUS ? -owner.midiScale : owner.midiScale);
    }
}
