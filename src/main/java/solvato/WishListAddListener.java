/*
 * Opens a new add-files popup for the wish list's table at the add button, reading the table from
 * the panel when the button is clicked.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// listener to display the menu
class WishListAddListener implements ActionListener
{
	final PopupOrigin button;
	final WishListPanel panel;

	WishListAddListener(
		final WishListPanel panel,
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
