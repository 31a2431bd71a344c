/*
 * Listens on the checker's task and, on a task_done property change, packs the frame, restores its
 * width to 600 while keeping the packed height, recentres it and shows it again; other property
 * names are ignored.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class TaskDoneListener6 implements PropertyChangeListener
{
	final FaChecker owner;
	
	TaskDoneListener6(FaChecker owner)
    {
        this.owner =owner;
    }
	
     public void propertyChange(PropertyChangeEvent evt)
    {
        if(evt.getPropertyName().equals("task_done"))
        {
        	// ..reposition the frame again
        	this.owner.frame.pack();
        	this.owner.frame.setSize(600,owner.frame.getHeight());
    		this.owner.frame.setLocationRelativeTo(null);
    		this.owner.frame.setVisible(true);
        }
    }
}
