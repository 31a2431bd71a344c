/*
 * Forwards a click on the Choose menu item to the submenu, which then selects its widget.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChooseItemListener implements ActionListener
{
	final DeckSubMenu menu;

	ChooseItemListener(DeckSubMenu menu)
	{
		this.menu = menu;
	}

	public void actionPerformed(ActionEvent e)
	{
		menu.chooseItem();
	}
}
