/*
 * Switches the dialog to its slideshow title tab by passing the path "slideshow/title" to showTab.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SlideshowTitleListener implements ActionListener
{
	final VideoMixDialog dialog;
	
	SlideshowTitleListener(
		final VideoMixDialog dialog
	)
	{
		this.dialog = dialog;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		dialog.showTab("slideshow/title");
	}
}
