/*
 * Calls activate on the message's player's pitch slider on every message, whatever its value.
 */
package solvato;

class PitchDownHandler extends AbstractMidiAction {

        final MixerController mixer;

        PitchDownHandler(MixerController mixer) {
            this.mixer = mixer;
        }

        @Override
        public void handle(MidiEvent msg, int player) {
            mixer.getPlayer(player).getPitchSlider().activate();
        }
    }
