/*
 * Writes pitch slider mode 1 to the shared DP2 preferences when the panel's volume radio button is
 * selected; events that arrive while it is unselected change nothing.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PitchSliderVolumeSelectListener  implements ItemListener {


        final EffectsAndPitchPanel panel;

        PitchSliderVolumeSelectListener(EffectsAndPitchPanel panel) {
            this.panel = panel;
        }

        @Override
        public void itemStateChanged(ItemEvent e) {
            if (panel.volumeRadio.isSelected()){
                panel.midiPrefs.setPitchSliderMode( 1 );
            }
        }
    }
