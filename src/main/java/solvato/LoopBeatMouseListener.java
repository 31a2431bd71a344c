/*
 * Starts a LoopBeatRepeatThread on a Ctrl+left press and consumes that press, so the beat repeat
 * runs off the event thread while the button stays responsive.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class LoopBeatMouseListener extends MouseAdapter
{

	final LoopBeatButton owner;

	LoopBeatMouseListener(LoopBeatButton loopbeatbutton)
	{
		owner = loopbeatbutton;
	}

	public void mousePressed(MouseEvent mouseevent)
	{
		if(SwingUtilities.isLeftMouseButton(mouseevent) && mouseevent.isControlDown())
		{
			Thread thread = new LoopBeatRepeatThread(this);
			mouseevent.consume();
			thread.start();
		}
	}
}
