/*
 * At or above the owner's midiMax, releases any held cue on either player, then turns off
 * cue-scratch and vinyl modes and has the owner apply the resulting cue modes.
 */
package solvato;

import com.solvato.midi.synq.dmc2000.MidiPreferences_Synq_DMC2000;
import com.solvato.preferences.SystemPreferences;

class ResetScratchModesAction extends ActionHandler {
    final DeckController owner;

    ResetScratchModesAction(DeckController owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiEvent event, int deck) {
        if(event.getData2() >= this.owner.midiMax) {
            SoundPlayer player1 = DualSoundPlayer.getInstance().getPlayer1();
            SoundPlayer player2 = DualSoundPlayer.getInstance().getPlayer2();
            // Each player is checked on its own, so one, both or neither may be released; the
            // owner's cue state is released before the player stops its cue and resets pitch.
            if(player1.isCueHeld()) {
                this.owner.releaseCue(player1.getIndex());
                player1.stopCueAndResetPitch();
            }

            if(player2.isCueHeld()) {
                this.owner.releaseCue(player2.getIndex());
                player2.stopCueAndResetPitch();
            }

            MidiPreferences_Synq_DMC2000.getInstance().setCueScratchMode(false);
            SystemPreferences.getInstance().setVinylMode(false);
            // Runs last, so it sees both modes already switched off.
            this.owner.applyCueModes();
        }

    }
}
