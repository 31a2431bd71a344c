/*
 * Resets the player's pitch slider on every message, whatever its value.
 */
package solvato;

class PitchUpHandler extends AbstractMidiAction {

        final MixerController mixer;

        PitchUpHandler(MixerController mixer) {
            this.mixer = mixer;
        }

        @Override
        public void handle(MidiEvent msg, int player) {
            mixer.getPlayer(player).getPitchSlider().resetValue();
        }
    }
