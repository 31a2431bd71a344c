/*
 * Menu-button listener that keeps a reference to the panel; its action handler changes nothing.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PlaylistsThirdActionListener implements ActionListener {
	final PlaylistsPanel panel;
	
	PlaylistsThirdActionListener(PlaylistsPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
	}
}
