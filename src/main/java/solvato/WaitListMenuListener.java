/*
 * Shows the popup menu from TrackPopupMenu.getInstance for the wait list table at the menu button.
 * The menu is shifted up by its preferred height so that it opens above the button.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// listener to display the menu
class WaitListMenuListener implements ActionListener
{
	final PopupOrigin button;
	final WaitListPanel panel;
	
	WaitListMenuListener(
		final WaitListPanel panel,
		final PopupOrigin button
	)
	{
		this.panel = panel;
		this.button = button;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		TrackPopupMenu.getInstance(panel.playlistPanel.getTable()).show(button, 0, -TrackPopupMenu.getInstance(panel.playlistPanel.getTable()).getPreferredSize().height);		
	}
}
