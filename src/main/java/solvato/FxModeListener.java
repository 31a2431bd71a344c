/*
 * Item listener for the FX radio button. When that button is selected, it stores effects mode 0 in
 * the panel's shared preferences.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FxModeListener implements ItemListener {

	final ControlPanel owner;

	FxModeListener(ControlPanel mk) {
		owner = mk;

	}

	@Override
	public void itemStateChanged(ItemEvent e) {

		if (owner.fxButton2.isSelected()) {
			owner.prefs.setEffectsMode(0);
		}
	}

}
