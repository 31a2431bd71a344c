/*
 * Sets the mixer crossfader from a MIDI value, inverted so that 0 gives 127 and 127 gives 0.
 */
package solvato;

class CrossfaderHandler extends AbstractMidiAction {

        final MixerController mixer;

        CrossfaderHandler(MixerController mixer) {
            this.mixer = mixer;
        }

        @Override
        public void handle(MidiEvent msg, int player) {
            MixerPanel2.getInstance().getCenterPanel().getCrossfader().setCrossfaderValue(127 - msg.getData2(), false);
        }
    }
