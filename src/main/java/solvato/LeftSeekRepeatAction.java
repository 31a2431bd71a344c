/*
 * Each call moves deck 1 by one frame search of midiScale. The step is negative when the last jog
 * direction was DIRECTION_PREVIOUS and positive for any other direction.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * While the left deck is paused and its search button is held, moves one frame in the last jog direction.
 */
class LeftSeekRepeatAction implements ActionListener {

    final MidiControllerBase owner;

    LeftSeekRepeatAction(MidiControllerBase owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        owner.frameSearchJog(1, owner.lastJogDirection == MidiControllerBase.DIRECTION_PREVIOUS ? -owner.midiScale : owner.midiScale);
    }
}
