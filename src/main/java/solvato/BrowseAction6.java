/*
 * Forwards a button click to the checker's browseDirectory, which opens the folder chooser and
 * stores the chosen folders.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowseAction6 implements ActionListener
{
	final FaChecker owner;
	
	BrowseAction6(FaChecker owner)
    {
		this.owner = owner;
    }
	
     public void actionPerformed(ActionEvent e)
    {
    	// ...show file chooser.. 
    	this.owner.browseDirectory();
    }
}
