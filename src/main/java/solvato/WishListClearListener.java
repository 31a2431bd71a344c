/*
 * Reacts to the remove button by calling setEditable2(false) on the wish list table, which it
 * looks up through the panel at click time.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// listener for the remove button
class WishListClearListener implements ActionListener
{
	final WishListPanel panel;

	WishListClearListener(
		final WishListPanel panel
	)
	{
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e)
	{
		panel.playlistPanel.getTable().setEditable2(false);
	}
}
