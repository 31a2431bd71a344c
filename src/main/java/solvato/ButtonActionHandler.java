/*
 * Handles a jog event for a LoopRangeMidiReceiver. It turns the event into an index with
 * computeIndex, then chooses one of the controller's jog or browse actions. The choice depends on
 * the static midiMode, the vinyl and scratch settings and the deck's player state. Finally it
 * records the current jog direction on the controller.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

class ButtonActionHandler extends ActionHandler {
    final LoopRangeMidiReceiver controller;

    ButtonActionHandler(LoopRangeMidiReceiver controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void handle(MidiEvent event, int deck) {
        int index = LoopRangeMidiReceiver.computeIndex(this.controller, event);
        // While the mode button is held, a jog clears pendingModeChange, so releasing the button
        // will not toggle the folder in ControlModeHandler, and deck -1 is passed on.
        if(this.controller.modePressed) {
            this.controller.pendingModeChange = false;
            deck = -1;
        }

        if(LoopRangeMidiReceiver.midiMode == 0) {
            SoundPlayer player = this.controller.getPlayer(deck);
            PlayButton2 playButton = null;
            if(player != null) {
                playButton = player.getPlayButton();
            }

            if(SystemPreferences.getInstance().isVinylMode()) {
                if(MidiConsoleBinding.isScratchMode()) {
                    // In scratch mode, pitch-jog only when no vinyl jog is pending for the deck
                    // and the play button mode is neither 2 nor 0; otherwise scratch the vinyl.
                    if(!this.controller.jogVinylPending.get(deck).booleanValue() && playButton != null && playButton.getButtonMode() != 2 && playButton.getButtonMode() != 0) {
                        this.controller.pitchJog(deck, index);
                    } else {
                        this.controller.vinylJog(deck, index);
                    }
                } else {
                    this.controller.vinylJog(deck, index);
                }
            } else if(player != null && (!player.isActive() || player.getModel().isPlaying() || MidiConsoleBinding.isScratchMode() && this.controller.jogVinylPending.get(deck).booleanValue())) {
                this.controller.searchJog(deck, index);
            } else {
                this.controller.pitchJog(deck, index);
            }
        } else if(LoopRangeMidiReceiver.midiMode == 1) {
            this.controller.browseFolders(deck, index);
        } else if(LoopRangeMidiReceiver.midiMode == 2) {
            this.controller.browsePlaylist(deck, index);
        }

        this.controller.lastJogDirection = LoopRangeMidiReceiver.jogDirection;
    }
}
