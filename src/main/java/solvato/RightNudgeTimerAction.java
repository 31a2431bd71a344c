/*
 * Runs when the nudge timer fires and writes a pitch back into the right deck's model, computed
 * from the player's current pitch.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Ends a pitch nudge of the right deck: the engine goes back to the pitch the slider shows.
 */
class RightNudgeTimerAction implements ActionListener {

    final MidiControllerBase owner;

    RightNudgeTimerAction(MidiControllerBase owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        SoundPlayer player = owner.getPlayer(2);
        // The sum is cast to int, which drops any fraction: a pitch of 3.6 gives 103.6 and is
        // stored as 103.
        player.getModel().setPitch((int) (player.getPitch() + 100.0));
    }
}
