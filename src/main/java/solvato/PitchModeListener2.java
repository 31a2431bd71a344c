/*
 * Item listener for the Pitch radio button. When that button is selected, it stores pitch slider
 * mode 0 in the panel's shared preferences.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PitchModeListener2 implements ItemListener {

	final ControlPanel owner;

	PitchModeListener2(ControlPanel mk) {
		owner = mk;

	}

	@Override
	public void itemStateChanged(ItemEvent e) {

		if (owner.pitchButton4.isSelected()) {
			owner.prefs.setPitchSliderMode(0);

		}
	}

}
