/*
 * Opens the playlist table's own context menu from the menu button.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPopupMenu;

class PlaylistMenuListener implements ActionListener {
	final PlaylistPanel panel;

	PlaylistMenuListener(PlaylistPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		JPopupMenu popup = panel.getPlaylistTable().getComponentPopupMenu();
		// The table is set as invoker so the menu treats the table as its owner.
		popup.setInvoker(panel.getPlaylistTable());
		// A y of the table's preferred height places the menu just below the table's last row.
		popup.show(panel.getPlaylistTable(), 0, panel.getPlaylistTable().getPreferredSize().height);
	}
}
