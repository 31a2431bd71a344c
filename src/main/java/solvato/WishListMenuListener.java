/*
 * Shows the menu from PlaylistPopupMenu.getInstance for the wish list table at the menu button.
 * The menu is shifted up by its preferred height so that it appears above the button.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// listener to display the menu
class WishListMenuListener implements ActionListener
{
	final PopupOrigin button;
	final WishListPanel panel;
	
	WishListMenuListener(
		final WishListPanel panel,
		final PopupOrigin button
	)
	{
		this.panel = panel;
		this.button = button;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		PlaylistPopupMenu.getInstance(panel.playlistPanel.getTable()).show(button, 0, 
				-PlaylistPopupMenu.getInstance(panel.playlistPanel.getTable()).getPreferredSize().height);
	}
}
