/*
 * Handles the beatmatching header button: builds the beatmatching page only if it does not exist
 * yet, then shows that panel through the owner's setHeader.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BeatmatchingButtonListener implements ActionListener {
	final MixingSettingsPanel owner;
	
	BeatmatchingButtonListener(final MixingSettingsPanel remixingSettingsPanel) {
		this.owner = remixingSettingsPanel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.createBeatmatchingPage();
		owner.setHeader(owner.beatmatchingPanel);
		}		
}
