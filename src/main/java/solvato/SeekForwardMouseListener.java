/*
 * Seeks on every mouse press: the left button passes true to seek, and any other button passes
 * false.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class SeekForwardMouseListener extends MouseAdapter
{

	final SeekForwardButton owner;

	SeekForwardMouseListener(SeekForwardButton seekforwardbutton)
	{
		owner = seekforwardbutton;
	}

	public void mousePressed(MouseEvent mouseevent)
	{
		owner.seek(SwingUtilities.isLeftMouseButton(mouseevent));
	}
}
