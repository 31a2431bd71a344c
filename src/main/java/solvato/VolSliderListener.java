/*
 * Item listener for the Vol radio button. When that button is selected, it stores pitch slider
 * mode 1 in the panel's shared preferences.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class VolSliderListener implements ItemListener {
	final ControlPanel owner;

	VolSliderListener(ControlPanel mk) {
		owner = mk;

	}

	@Override
	public void itemStateChanged(ItemEvent e) {

		if (owner.volButton.isSelected()) {
			owner.prefs.setPitchSliderMode(1);

		}
	}

}
