/*
 * Scroll pane holding the playlist table, with a reference to its owning panel.
 */
package solvato;

import java.awt.Component;

class PlaylistScrollPane extends ScrollPane
{
	final PlaylistPanel panel;

	PlaylistScrollPane(PlaylistPanel panel, Component view)
	{
		super(view);
		this.panel = panel;
	}

	@Override
	public void updateUI()
	{
		super.updateUI();
	}
}
