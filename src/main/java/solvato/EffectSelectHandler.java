/*
 * Stores a deck's effect mode from a MIDI value, refreshes that deck's effect LED and lights the
 * matching one of four selector LEDs.
 */
package solvato;

class EffectSelectHandler extends AbstractMidiAction {

        final MixerController mixer;

        EffectSelectHandler(MixerController mixer) {
            this.mixer = mixer;
        }

        @Override
        public void handle(MidiEvent msg, int player) {
            // Reduces the value to mode 0, 1 or 2; for example 127 % 3 gives mode 1.
            int m = msg.getData2() % 3;
            mixer.effectModes.put(player, m);
            mixer.refreshEffectLed(player);
            // The fourth LED (i = 3) never matches a mode, so it is always sent off. Player 1 uses
            // notes 0x17 to 0x1A and any other player 0x39 to 0x3C.
            for (int i = 0; i < 4; i++) {
                mixer.selectorLed.setData1(player == 1 ? i + 0x17 : i + 0x39);
                mixer.sendMessage(mixer.selectorLed, i == m);
            }
        }
    }
