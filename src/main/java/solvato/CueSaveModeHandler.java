/*
 * Flips the per-player cue save mode preference when a message's value is above the controller's
 * midiCenter; lower values, such as a release, leave it unchanged.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

class CueSaveModeHandler extends AbstractMidiAction {

        final RadiusMidiController controller;

        CueSaveModeHandler(RadiusMidiController controller) {
            this.controller = controller;
        }

        @Override
        public void handle(MidiEvent msg, int player) {
            if (msg.getData2() > controller.midiCenter) {
                SystemPreferences.getInstance().sp_setCueSaveModeEnabled(player,
                        !SystemPreferences.getInstance().sp_isCueSaveModeEnabled(player));
            }
        }
    }
