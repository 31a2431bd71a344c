/*
 * Runs when deck 2's timer fires: computes a pitch from the player's current one, writes it
 * through the slider or directly, as the deck's preference says, then resets the owner's velocity
 * filter.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * After a pitch nudge of deck 2, sets the pitch back to the one shown (same as PitchUpAction for deck 1).
 */
class RightPitchUpAction implements ActionListener {

    final MidiControllerBase owner;

    RightPitchUpAction(MidiControllerBase owner) {
        this.owner = owner;
    }

    public void actionPerformed(ActionEvent e) {
        SoundPlayer sp = owner.getPlayer(2);
        // The direct path truncates: a pitch of 2.7 gives 102.7, stored as 102, while slider mode
        // passes 102.7 unchanged.
        double newPitch = sp.getPitch() + 100;
        // respect the view mode: slider mode 1 sets the pitch through the slider
        int viewMode = com.solvato.preferences.SystemPreferences.getInstance().sp_getPitchSliderMode(2);
        if (viewMode == 1)
            sp.getModel().setSliderPitch(newPitch);
        else
            sp.getModel().setPitch((int) newPitch);
        // Runs after either branch, so the filter is reset on every restore.
        owner.velocityFilter.reset();
    }
}
