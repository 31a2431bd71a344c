/*
 * Switches the dialog to its logo title tab by passing the path "logo/title" to showTab.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class LogoTitleListener implements ActionListener
{
	final VideoMixDialog dialog;
	
	LogoTitleListener(
		final VideoMixDialog dialog
	)
	{
		this.dialog = dialog;
	}
	
	public void actionPerformed(ActionEvent e)
	{
		dialog.showTab("logo/title");
	}	
}
