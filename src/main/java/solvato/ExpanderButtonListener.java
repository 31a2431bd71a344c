/*
 * Opens the settings popup of the selector button the owning ExpanderUI is installed on.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExpanderButtonListener implements ActionListener
{
	final ExpanderUI owner;

	ExpanderButtonListener(ExpanderUI owner)
	{
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e)
	{
		owner.component.showPopup();
	}
}
