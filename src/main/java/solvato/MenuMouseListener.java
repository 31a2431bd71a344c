/*
 * Opens the equalizer's context menu on any mouse button press over the menu button, at the press
 * point in the button's own coordinates.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MenuMouseListener extends MouseAdapter
{

	final MasterEffectsMenuButton button;

	MenuMouseListener(MasterEffectsMenuButton button)
	{
		this.button = button;
	}

	@Override
	public void mousePressed(MouseEvent evt)
	{
		button.owner.showContextMenu(evt.getPoint());
	}

}
