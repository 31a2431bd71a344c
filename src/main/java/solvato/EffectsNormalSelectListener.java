/*
 * Writes effects mode 0 to the shared DP2 preferences when the panel's effects radio button is
 * selected; events that arrive while it is unselected change nothing.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class EffectsNormalSelectListener implements ItemListener {


        final EffectsAndPitchPanel panel;

        EffectsNormalSelectListener(EffectsAndPitchPanel panel) {
            this.panel = panel;
        }

        @Override
        public void itemStateChanged(ItemEvent e) {
            if (panel.effectsRadio.isSelected()){
                panel.midiPrefs.setEffectsMode( 0 );
            }
        }
    }
