package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Button handler for "Start Test...". It starts one import thread per selected directory.
 */
class StartTestAction implements ActionListener
{
	final FaChecker owner;
	
	StartTestAction(FaChecker owner)
    {
		this.owner = owner;
    }
	
     public void actionPerformed(ActionEvent e)
    {
    	// ..start the test
    	this.owner.startTest();
    }
}
