/*
 * On a value of exactly 0x7F, advances the player's pitch range and applies it through that
 * player's pitch range dialog.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

class PitchRangeHandler extends AbstractMidiAction {

        final RadiusMidiController controller;

        PitchRangeHandler(RadiusMidiController controller) {
            this.controller = controller;
        }

        @Override
        public void handle(MidiEvent msg, int player) {
            if (msg.getData2() == 0x7F) {
                int v = SystemPreferences.getInstance().getPitchRange(player);
                int v2;
                // A range of 4 to 7 goes to 8, any other below 16 (including below 4) to 16, 16 to
                // 99 to 100, and 100 or more back to 4; for example, 2 gives 16.
                if (v >= 4 && v < 8) {
                    v2 = 8;
                } else if (v < 0x10) {
                    v2 = 0x10;
                } else if (v < 100) {
                    v2 = 100;
                } else {
                    v2 = 4;
                }
                PitchRangeDialog.getInstanceForPlayer(player).setPitchRange(v2, true);
            }
        }
    }
