/*
 * Writes pitch slider mode 0 to the shared DP2 preferences when the panel's pitch radio button is
 * selected; events that arrive while it is unselected change nothing.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PitchSliderPitchSelectListener  implements ItemListener {


        final EffectsAndPitchPanel panel;

        PitchSliderPitchSelectListener(EffectsAndPitchPanel panel) {
            this.panel = panel;
        }

        @Override
        public void itemStateChanged(ItemEvent e) {
            if (panel.pitchRadio.isSelected()) {
                panel.midiPrefs.setPitchSliderMode(0);
            }
        }
    }
