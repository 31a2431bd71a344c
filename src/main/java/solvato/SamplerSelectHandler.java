/*
 * Chooses a sampler bank from 1 to 16 and lights the matching one of eight selector LEDs.
 */
package solvato;

class SamplerSelectHandler extends AbstractMidiAction {

        final MixerController mixer;

        SamplerSelectHandler(MixerController mixer) {
            this.mixer = mixer;
        }

        @Override
        public void handle(MidiEvent msg, int player) {
            // For example, 18 % 16 gives 2, which selects bank 3. Banks 9 to 16 light none of the
            // eight LEDs.
            int m = msg.getData2() % 0x10;
            mixer.samplerBank = 1 + m;
            for (int i = 0; i < 8; i++) {
                mixer.selectorLed.setData1(i < 4 ? i + 0x17 : i + 0x35);
                mixer.sendMessage(mixer.selectorLed, i == m);
            }
        }
    }
