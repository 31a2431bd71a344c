/*
 * Animates the divider rightward on a background worker. It moves from its current location up to
 * the divider's maximum location and stops early once cancelled.
 */
package solvato;

import org.jdesktop.swingworker.SwingWorker;

class ExpandDividerTask extends SwingWorker
{
	final WishlistSplitDivider divider;
	
	ExpandDividerTask(WishlistSplitDivider divider) {
		this.divider = divider;		
	}

	@Override
	protected Object doInBackground() throws Exception
	{
		int leftMax = divider.getParentSplitPane().getDividerLocation();
		int rightMax = divider.getMaxLocation();
		
		int proximity = rightMax - leftMax;
		
		// Distances above speed advance proximity/speed pixels per 1 ms sleep. For example, moving
		// from 200 to 600 at speed 100 advances 4 px per step.
		if (proximity > divider.speed) {
			double div = proximity / divider.speed;
			for (int x = leftMax;  x <= rightMax  &&  
					! isCancelled();  x += (int)div) {
				divider.getParentSplitPane().setDividerLocation(x);
				Thread.sleep(1);
			}
		} else {
			// Shorter distances advance 1 px at a time, sleeping speed/proximity ms between steps.
			double div = divider.speed / proximity;
			for (int x = leftMax;  x <= rightMax  &&  
					! isCancelled();  x += 1) {
				divider.getParentSplitPane().setDividerLocation(x);
				Thread.sleep((long)div);
			}
		}
	
		return null;
	}

}
