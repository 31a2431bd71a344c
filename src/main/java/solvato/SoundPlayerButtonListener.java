/*
 * Handles the sound player header button; buildLayout clicks it so this page shows first, and the
 * create call then returns early.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SoundPlayerButtonListener implements ActionListener {
	final MixingSettingsPanel owner;
	
	SoundPlayerButtonListener(final MixingSettingsPanel remixingSettingsPanel) {
		this.owner = remixingSettingsPanel;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		owner.createSoundPlayerPage();
		owner.setHeader(owner.soundPlayerPanel);
		}			
}
