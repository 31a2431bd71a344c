/*
 * Writes effects mode 1 to the shared DP2 preferences when the panel's alternative radio button is
 * selected; events that arrive while it is unselected change nothing.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class EffectsAlternativeSelectListener  implements ItemListener {


        final EffectsAndPitchPanel panel;

        EffectsAlternativeSelectListener(EffectsAndPitchPanel panel) {
            this.panel = panel;
        }

        @Override
        public void itemStateChanged(ItemEvent e) {
            if (panel.alternativeRadio.isSelected()){
                panel.midiPrefs.setEffectsMode( 1 );
            }
        }
    }
