/*
 * Reacts to any property change by redrawing the BPM on deck 2's display, but only while the
 * show-BPM-in-display preference is enabled.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class BpmDisplayListener implements PropertyChangeListener
{
	final DenonHC4500Controller controller;
	
	
	BpmDisplayListener(DenonHC4500Controller controller)
	{
		this.controller = controller;
	}
	
	
	public void propertyChange(PropertyChangeEvent e) 
	{									
		if (this.controller.denonPrefs.isShowBPMInDisplay())
		{
			this.controller.showBpm(2);	
		}
	}
}
