/*
 * Makes the panel's playlist table non-editable each time its button fires; the playlist panel
 * attaches it to its remove button.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PlaylistEditListener implements ActionListener
{
	final PlaylistPanel panel;

	PlaylistEditListener(PlaylistPanel panel)
	{
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e) {
		panel.getPlaylistTable().setEditable2(false);
	}
}
