/*
 * Each call moves deck 1 by one searchJog step of midiScale, where the repeat action uses
 * frameSearchJog. The step is negated only when the last jog direction was DIRECTION_PREVIOUS.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * While the left deck's search button is held, searches one step in the last jog direction.
 */
class LeftSeekTimerAction implements ActionListener {

    final MidiControllerBase owner;

    LeftSeekTimerAction(MidiControllerBase owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.searchJog(1, owner.lastJogDirection == MidiControllerBase.DIRECTION_PREVIOUS ? -owner.midiScale : owner.midiScale);
    }
}
