/*
 * A right press sets the reset button's flag and clicks it at once. Any other press clears the
 * flag, so the normal click resets with false.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class PitchResetMouseListener extends MouseAdapter
{

	final PitchResetButton owner;

	PitchResetMouseListener(PitchResetButton pitchresetbutton)
	{
		owner = pitchresetbutton;
	}

	public void mousePressed(MouseEvent mouseevent)
	{
		if(SwingUtilities.isRightMouseButton(mouseevent))
		{
			owner.rightPressed = true;
			owner.doClick(0);
		} 
		else
			owner.rightPressed = false;
	}

}
