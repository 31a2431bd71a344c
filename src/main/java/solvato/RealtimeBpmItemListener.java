/*
 * An item listener on the realtime BPM box that copies the box's selected state into the enabled
 * state of the ID3 box.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Keeps the "write realtime BPM to ID3" box enabled exactly while realtime BPM calculation is
 * selected.
 */
class RealtimeBpmItemListener implements ItemListener {
	final MixingSettingsPanel owner;

	RealtimeBpmItemListener(final MixingSettingsPanel mixingSettingsPanel) {
		this.owner = mixingSettingsPanel;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// The panel may have no ID3 box, and then the change is skipped.
		if (owner.realtimeBpmId3CheckBox != null) {
			owner.realtimeBpmId3CheckBox.setEnabled(owner.realtimeBpmCheckBox.isSelected());
		}
	}
}
