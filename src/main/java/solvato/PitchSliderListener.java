/*
 * Stores pitch slider mode 0 in the panel's preferences when the Pitch button becomes selected;
 * the matching deselect event writes nothing.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PitchSliderListener implements ItemListener {
    final PitchAndEffectsModePanel owner;

    PitchSliderListener(PitchAndEffectsModePanel panel) {
        this.owner = panel;
    }

    public void itemStateChanged(ItemEvent event) {
        if(this.owner.pitchButton2.isSelected()) {
            this.owner.prefs.setPitchSliderMode(0);
        }

    }
}
