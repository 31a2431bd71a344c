/*
 * Switches the dialog to its live text title tab by passing the path "livetext/title" to showTab.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LiveTextTitleListener implements ActionListener
{
	final VideoMixDialog dialog;
	
	LiveTextTitleListener(
		final VideoMixDialog dialog
	)
	{
		this.dialog = dialog;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		dialog.showTab("livetext/title");
	}
}
