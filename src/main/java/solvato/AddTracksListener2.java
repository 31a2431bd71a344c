/*
 * Shows a new add-files popup menu for the panel's playlist table, placed at the panel's add
 * button.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AddTracksListener2 implements ActionListener {
	final PlaylistPanel panel;

	AddTracksListener2(PlaylistPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		new AddFilesPopupMenu(panel.getPlaylistTable()).showAt(panel.addButton);
	}
}
