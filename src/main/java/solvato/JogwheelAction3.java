/*
 * Routes jogwheel turns either to an EQ slider, while one of the owner's per-deck hold counters is
 * positive, or to search, scratch or pitch bend on the deck's player. The turn amount comes from
 * the owner's getValueOf, and every outcome is handed back to an owner method (nudgeSlider,
 * searchJog, jogScratch or jogPitchBend).
 */
package solvato;

import com.solvato.midi.synq.dmc2000.MidiPreferences_Synq_DMC2000;
import com.solvato.preferences.SystemPreferences;

class JogwheelAction3 extends ActionHandler {
    final DeckController owner;

    JogwheelAction3(DeckController owner) {
        this.owner = owner;
    }

    @Override
    public void perform(MidiEvent event, int deck) {
        int value = this.owner.getValueOf(MidiMessage2.of(event));
        // Counters are checked in the order loop, track, pause, so the first positive one wins; a
        // missing entry counts as zero. For decks other than 1 and 2 the slider stays null and is
        // passed to nudgeSlider as it is.
        if(this.owner.loopCountMap.get(deck) != null && ((Long)this.owner.loopCountMap.get(deck)).longValue() > 0L) {
            AbstractMixerSlider highSlider = null;
            if(deck == 1) {
                highSlider = MixerPanel2.getInstance().getLeftPanel().getEqHigh();
            } else if(deck == 2) {
                highSlider = MixerPanel2.getInstance().getRightPanel().getEqHigh();
            }

            this.owner.nudgeSlider(highSlider, value);
        } else if(this.owner.trackMap.get(deck) != null && ((Long)this.owner.trackMap.get(deck)).longValue() > 0L) {
            AbstractMixerSlider midSlider = null;
            if(deck == 1) {
                midSlider = MixerPanel2.getInstance().getLeftPanel().getEqMid();
            } else if(deck == 2) {
                midSlider = MixerPanel2.getInstance().getRightPanel().getEqMid();
            }

            this.owner.nudgeSlider(midSlider, value);
        } else if(this.owner.pauseMap.get(deck) != null && ((Long)this.owner.pauseMap.get(deck)).longValue() > 0L) {
            AbstractMixerSlider lowSlider = null;
            if(deck == 1) {
                lowSlider = MixerPanel2.getInstance().getLeftPanel().getEqLow();
            } else if(deck == 2) {
                lowSlider = MixerPanel2.getInstance().getRightPanel().getEqLow();
            }

            this.owner.nudgeSlider(lowSlider, value);
        } else {
            SoundPlayer player = this.owner.getSoundPlayer(deck);
            PlayButton2 playButton = null;
            if(player != null) {
                playButton = player.getPlayButton();
            }

            // With vinyl and cue-scratch modes both off, a player that is playing or inactive is
            // searched, while a paused active player, or no player, is scratched.
            if(!SystemPreferences.getInstance().isVinylMode() && !MidiPreferences_Synq_DMC2000.getInstance().isCueScratchMode()) {
                if(player != null && (!player.isActive() || player.getModel().isPlaying())) {
                    this.owner.searchJog(deck, value);
                } else {
                    this.owner.jogScratch(deck, value);
                }
            } else if(MidiConsoleBinding.isScratchMode() && MidiPreferences_Synq_DMC2000.getInstance().isTouchableJogwheel()) {
                // Scratching needs a false jogVinylPending entry for the deck and a play button
                // whose mode is neither 0 nor 2; otherwise the turn bends pitch.
                if(!this.owner.jogVinylPending.get(deck).booleanValue() && playButton != null && playButton.getButtonMode() != 2 && playButton.getButtonMode() != 0) {
                    this.owner.jogScratch(deck, value);
                } else {
                    this.owner.jogPitchBend(deck, value);
                }
            } else {
                this.owner.jogPitchBend(deck, value);
            }

            // Records the shared static vinylState; this happens only on the player path, not
            // after EQ nudges.
            this.owner.lastJogState = DeckController.vinylState;
        }

    }
}
