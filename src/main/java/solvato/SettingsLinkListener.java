/*
 * Opens the widget's settings popup below the anchor button when the row's settings link is
 * clicked.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SettingsLinkListener implements ActionListener
{
	final MenuEntryPanel panel;

	SettingsLinkListener(MenuEntryPanel panel)
	{
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent e)
	{
		panel.showPopup();
	}
}
