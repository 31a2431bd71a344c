/*
 * Remove-button handler that calls confirmRemoveGroup on the panel's playlist tree, which exists
 * only after refresh has run.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PlaylistsSecondActionListener implements ActionListener {
	final PlaylistsPanel panel;
	
	PlaylistsSecondActionListener(PlaylistsPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent paramActionEvent) {
		panel.playlistList.confirmRemoveGroup();
	}
}
