/*
 * Add-button handler that creates a new group in the panel's playlist tree, which exists only
 * after refresh has run.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PlaylistsFirstActionListener implements ActionListener {
	final PlaylistsPanel panel;
	
	PlaylistsFirstActionListener(PlaylistsPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent paramActionEvent) {
		panel.playlistList.addNewGroup();
	}
}
