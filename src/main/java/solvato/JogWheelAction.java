package solvato;

import com.solvato.midi.hercules.dj4set.MidiPreferences_Hercules_DJ4Set;
import com.solvato.preferences.SystemPreferences;

/**
 * JOGWHEEL
 */
class JogWheelAction extends AbstractMidiAction {

    HerculesConsoleReceiver owner;

    JogWheelAction(HerculesConsoleReceiver midiReceiver) {
        owner = midiReceiver;
    }

    @Override
    public void perform(MidiMessage2 msg, int deck) {
        if (owner == null) {
            return;
        }
        // Signed jog offset: its sign gives the direction.
        int counts = owner.toSigned(msg);
        // The first jog after a scratch-mode press clears feedbackEnabled and sends this one
        // message with deck -1.
        if (owner.deckFocusActive) {
            if (owner.feedbackEnabled) {
                owner.feedbackEnabled = false;
                deck = -1;
            }
        }
        // Mode 0 is normal deck handling. In vinyl mode with a touchable jog, the wheel scrolls
        // only when no vinyl jog is pending and the button mode is neither 0 nor 2.
        if (HerculesConsoleReceiver.consoleMode == 0) {
            SoundPlayer player = owner.getPlayer(deck);
            PlayButton2 playBtn = null;
            if (player != null) {
                playBtn = player.getPlayButton();
            }
            if (SystemPreferences.getInstance().isVinylMode()) {
                if (MidiControllerBase.isScratchMode() && MidiPreferences_Hercules_DJ4Set.getInstance().isTouchableJogwheel()) {
                    if (!owner.jogVinylPending.get(deck) && (playBtn != null) && (playBtn.getButtonMode() != 2) && (playBtn.getButtonMode() != 0)) {
                        owner.pitchJog(deck, counts);
                    } else {
                        owner.vinylJog(deck, counts);
                    }
                } else {
                    owner.vinylJog(deck, counts);
                }
            } else if ((player == null) || (player.isActive() && !player.getModel().isTrackActive())) {
                owner.pitchJog(deck, counts);
            } else {
                owner.searchJog(deck, counts);
            }
        } else if (HerculesConsoleReceiver.consoleMode == 1) {
            // Scratch mode is off only during the loop or cue call, and is set on afterwards
            // whatever its earlier state. Other modes do nothing.
            MidiControllerBase.setScratchMode(false);
            owner.loadLoopRange(deck, counts);
            MidiControllerBase.setScratchMode(true);
        } else if (HerculesConsoleReceiver.consoleMode == 2) {
            MidiControllerBase.setScratchMode(false);
            owner.applyCueSave(deck, counts);
            MidiControllerBase.setScratchMode(true);
        }
        // Reset after every message, in every mode.
        owner.lastValue = HerculesConsoleReceiver.LAST_VALUE;
    }



    JogWheelAction(NumarkMixerController midiControllerNumark) {
        this.handler = midiControllerNumark;
    }

    NumarkMixerController handler;

    @Override
    public void perform(MidiEvent e, int deckIndex) {
        if (handler == null) {
            return;
        }
        int jogValue = this.handler.decodeJogValue(e);
        SoundPlayer player = this.handler.getDeck(deckIndex);
        PlayButton2 button = null;
        if (player != null) {
            button = player.getPlayButton();
        }
        // Vinyl mode always uses vinylJog, whatever the player state.
        if (SystemPreferences
                .getInstance().isVinylMode()) {
            this.handler.vinylJog(deckIndex, jogValue);
        } else {
            // searchJog needs a player that is inactive or has jog enabled. Scrubbing also covers a
            // null player.
            if ((player != null) && (!player.isActive() || player.getModel().isJogEnabled())) {
                this.handler.searchJog(deckIndex, jogValue);
            } else {
                // Only scrub if already playing.
                this.handler.pitchJog(deckIndex, jogValue);
            }
        }
        // Recorded after handling, so lastJogDirection holds this event's direction.
        this.handler.lastJogDirection = NumarkMixerController.jogDirection;
    }
}
