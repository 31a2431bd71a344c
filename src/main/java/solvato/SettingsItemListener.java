/*
 * Forwards the Settings menu item's click to the submenu, which opens the widget's settings popup.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SettingsItemListener implements ActionListener
{
	final DeckSubMenu menu;

	SettingsItemListener(DeckSubMenu menu)
	{
		this.menu = menu;
	}

	public void actionPerformed(ActionEvent a)
	{
		menu.showPopup();
	}
}
