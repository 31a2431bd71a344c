/*
 * Stores pitch slider mode 1 in the panel's preferences when the Volume button becomes selected;
 * the deselect event writes nothing.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class VolumeSliderListener implements ItemListener {
    final PitchAndEffectsModePanel owner;

    VolumeSliderListener(PitchAndEffectsModePanel panel) {
        this.owner = panel;
    }

    public void itemStateChanged(ItemEvent event) {
        if(this.owner.volumeButton.isSelected()) {
            this.owner.prefs.setPitchSliderMode(1);
        }

    }
}
