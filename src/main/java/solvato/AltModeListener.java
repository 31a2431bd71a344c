/*
 * Item listener for the Alt radio button. When that button is selected, it stores effects mode 1
 * in the panel's shared preferences.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class AltModeListener implements ItemListener {

	final ControlPanel owner;

	AltModeListener(ControlPanel mk) {
		owner = mk;

	}

	@Override
	public void itemStateChanged(ItemEvent e) {

		if (owner.altButton.isSelected()) {
			owner.prefs.setEffectsMode(1);

		}
	}

}
