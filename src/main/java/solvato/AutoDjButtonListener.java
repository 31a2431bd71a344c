/*
 * Handles the AutoDJ header button: builds the AutoDJ page on the first click, returns early on
 * later clicks, and then shows that page through setHeader.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AutoDjButtonListener implements ActionListener {
	final MixingSettingsPanel owner;
	
	AutoDjButtonListener (final MixingSettingsPanel remixingSettingsPanel) {
		this.owner = remixingSettingsPanel;
	}
	@Override
	public void actionPerformed(ActionEvent e) {
		owner.createAutoDjPage();
		owner.setHeader(owner.autoDjPanel);
		}		
}
