/*
 * Enables realtimeBpmId3CheckBox only while realtimeBpmCheckBox is selected, and re-checks this on
 * every item event it receives.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FeatureToggleEnableListener implements ItemListener {
	final MixingSettingsPanel owner;

	FeatureToggleEnableListener(MixingSettingsPanel owner) {
		this.owner = owner;
	}

	public void itemStateChanged(ItemEvent event) {
		owner.realtimeBpmId3CheckBox.setEnabled(owner.realtimeBpmCheckBox
				.isSelected());
	}
}
