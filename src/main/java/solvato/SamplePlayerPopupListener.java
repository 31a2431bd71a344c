/*
 * Shows the sampler popup menu for the given panel at the top-left corner of the menu button each
 * time that button fires an action.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SamplePlayerPopupListener implements ActionListener
{
	final SkinnableButton button;
	final SamplePlayerPanel panel;

	SamplePlayerPopupListener( SamplePlayerPanel panel, SkinnableButton button )
	{
		this.panel = panel;
		this.button = button;
	}

	public void actionPerformed( ActionEvent event )
	{
		SamplePlayerPopupMenu.getInstance( panel ).showAt(
				button, 0, 0, panel );
	}
}
