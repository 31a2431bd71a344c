/*
 * Sets a player's pitch slider silently from a MIDI value, inverted so that 0 gives 127 and 127
 * gives 0.
 */
package solvato;

class PitchFaderHandler extends AbstractMidiAction {

        final MixerController mixer;

        PitchFaderHandler(MixerController mixer) {
            this.mixer = mixer;
        }

        @Override
        public void handle(MidiEvent msg, int player) {
            int value = 0x7F - msg.getData2();
            mixer.getPlayer(player).getPitchSlider().setValueSilently(value, true);
        }
    }
