/*
 * Makes the right mouse button a momentary hold on the EQ on/off button: pressing selects it and
 * releasing deselects it, whatever its state before. Other mouse buttons are ignored here.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class EqOnOffMouseListener extends MouseAdapter
{

	final MasterEqOnOffButton button;

	EqOnOffMouseListener(MasterEqOnOffButton button)
	{
		this.button = button;
	}

	@Override
	public void mouseReleased(MouseEvent evt)
	{
		if(SwingUtilities.isRightMouseButton(evt)) {
			button.setSelected(false);
		}
	}

	@Override
	public void mousePressed(MouseEvent evt)
	{
		if(SwingUtilities.isRightMouseButton(evt)) {
			button.setSelected(true);
		}
	}

}
