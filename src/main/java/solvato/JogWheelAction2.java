/*
 * Sends one jog wheel movement for a deck to scratching, pitch change or track search on the
 * NumarkV7Controller. The choice depends on vinyl mode, scratch mode, the deck's jogVinylPending
 * flag, the play button mode and whether the player is playing.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

/**
 * Jog wheel action which determines if in vinyl mode and acts accordingly
 *
 */
 class JogWheelAction2 extends AbstractMidiAction {



    final NumarkV7Controller controller;

    JogWheelAction2(NumarkV7Controller numarkV7Controller) {
      this.controller = numarkV7Controller;
    }

    @Override
    public void perform(MidiMessage2 midiMsg, int buttonIndex) {
      int j = controller.jogDirection(midiMsg);
      SoundPlayer player = controller.getPlayer(buttonIndex);
      PlayButton2 button = null;
      if (player != null) {
        button = player.getPlayButton();
      }

      // In vinyl mode, pitchJog runs only when scratch mode is on, the deck's jogVinylPending flag
      // is clear and the play button mode is neither 0 nor 2; every other case scratches.
      if (SystemPreferences.getInstance().isVinylMode()) {
        if (!MidiControllerBase.isScratchMode()) {
          controller.jogScratch(buttonIndex, j);
        } else {
          if (!controller.jogVinylPending.get(buttonIndex)) {
            if (button != null
                && button.getButtonMode() != 2 && button
                    .getButtonMode() != 0) {
              controller.pitchJog(buttonIndex, j);
            } else {
              controller.jogScratch(buttonIndex, j);
            }
          } else {
            controller.jogScratch(buttonIndex, j);
          }
        }
      } else {
        // Outside vinyl mode, a stopped or paused player, or scratch mode with the flag set,
        // searches; a null player falls through to pitchJog.
        if (player != null
            && (!player.isPlaying() || player.getModel().isPaused() || (MidiControllerBase
                .isScratchMode() && controller.jogVinylPending.get(buttonIndex)))) {
          controller.searchJog(buttonIndex, j);
        } else {
          controller.pitchJog(buttonIndex, j);
        }
      }
      // Copies the direction that jogDirection left in the static defaultDirection.
      controller.lastDirection = NumarkV7Controller.defaultDirection;
    }
  }
