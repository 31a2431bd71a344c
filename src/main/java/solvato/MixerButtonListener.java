/*
 * Handles the mixer header button: builds the mixer page on first use, then makes the owner
 * display mixerPanel as its current page.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MixerButtonListener implements ActionListener {
	final MixingSettingsPanel owner;

	
	MixerButtonListener(final MixingSettingsPanel remixingSettingsPanel) {
		this.owner = remixingSettingsPanel;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		owner.createMixerPage();
		owner.setHeader(owner.mixerPanel);
		}		
}
