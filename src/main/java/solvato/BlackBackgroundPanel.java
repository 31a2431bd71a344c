/*
 * JPanel that sets its background black each time updateUI runs, and records its owning selector
 * panel.
 */
package solvato;

import java.awt.Color;

import javax.swing.JPanel;

class BlackBackgroundPanel extends JPanel {
	final PlaylistSelectorPanel owner;

	BlackBackgroundPanel(PlaylistSelectorPanel parent) {
		owner = parent;
	} 

	@Override
	public void updateUI() {
		super.updateUI();
		this.setBackground(Color.BLACK);
	}
}
