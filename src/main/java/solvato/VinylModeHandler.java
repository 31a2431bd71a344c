/*
 * On a value at or above midiMax (127, as MixerController sets it), flips the global vinyl mode
 * preference and updates both vinyl LEDs to match. JogWheelHandler reads the same preference.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

class VinylModeHandler extends AbstractMidiAction {

        final MixerController mixer;

        VinylModeHandler(MixerController mixer) {
            this.mixer = mixer;
        }

        @Override
        public void handle(MidiEvent msg, int player) {
            if (msg.getData2() >= mixer.midiMax) {
                boolean vinylMode = !SystemPreferences.getInstance().isVinylMode();
                SystemPreferences.getInstance().setVinylMode(vinylMode);
                mixer.refreshVinylLights();
            }
        }
    }
