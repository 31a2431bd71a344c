/*
 * Routes the window's close request to the checker's onClose, since the frame itself is set to do
 * nothing on close.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class FaCheckerWindowListener extends WindowAdapter
{
	final FaChecker owner;
	
	FaCheckerWindowListener(FaChecker owner)
    {
		this.owner = owner;
    }
	
    @Override
    public void windowClosing(WindowEvent e)
    {
      this.owner.onClose();
    }
}
