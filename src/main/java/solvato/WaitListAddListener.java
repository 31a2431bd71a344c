/*
 * Opens a new add-files popup for the wait list's table at the add button, reading the table from
 * the panel at click time.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class WaitListAddListener implements ActionListener
{
	final PopupOrigin button;
	final WaitListPanel panel;
	
	WaitListAddListener(
		final WaitListPanel panel,
		final PopupOrigin button
	)
	{
		this.panel = panel;
		this.button = button;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		new AddFilesPopupMenu(panel.playlistPanel.getTable()).showAt(button);
	}
}
