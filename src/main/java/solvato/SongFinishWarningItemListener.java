/*
 * Enables the warning time spinner and its label exactly when the warning checkbox is selected.
 * The null check lets it fire harmlessly during page building, before both exist.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SongFinishWarningItemListener implements ItemListener {
	final MixingSettingsPanel owner;
	
	SongFinishWarningItemListener (final MixingSettingsPanel mixingSettingsPanel) {
		this.owner = mixingSettingsPanel;
	}
	@Override
	public void itemStateChanged(ItemEvent e) {
		if (owner.songFinishWarningTimeSpinner != null && owner.songFinishWarningLabel != null) {
			owner.songFinishWarningTimeSpinner.setEnabled(owner.songFinishWarningCheckBox.isSelected());
			owner.songFinishWarningLabel.setEnabled(owner.songFinishWarningCheckBox.isSelected());
		}
	}
}
