/*
 * On each timer tick, moves deck 2 one frame step through frameSearchJog, in the direction the
 * controller last recorded for the jog.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * While the right deck is paused and its search button is held, moves one frame in the last jog direction.
 */
class RightSeekRepeatAction implements ActionListener {

    final MidiControllerBase owner;

    RightSeekRepeatAction(MidiControllerBase owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        // DIRECTION_PREVIOUS gives -midiScale; any other value of lastJogDirection gives
        // +midiScale.
        owner.frameSearchJog(2, owner.lastJogDirection == MidiControllerBase.DIRECTION_PREVIOUS ? -owner.midiScale : owner.midiScale);
    }
}
