/*
 * Animates the split pane divider leftward on a background worker. It moves from its current
 * location down to the left component's preferred width and stops early once cancelled.
 */
package solvato;

import org.jdesktop.swingworker.SwingWorker;

class CollapseDividerTask extends SwingWorker
{
	final WishlistSplitDivider divider;
	
	CollapseDividerTask(WishlistSplitDivider divider) {
		this.divider = divider;		
	}

	@Override
	protected Object doInBackground() throws Exception
	{
		int leftMin = divider.getParentSplitPane().getDividerLocation();
		int leftMax = divider.getLeftPreferredWidth();
		
		int proximity = Math.abs(leftMin - leftMax);
		
		// Far moves step proximity/speed pixels per 1 ms sleep, using integer division. For
		// example, 450 px at speed 100 gives 4 px per step.
		if (proximity > divider.speed) {
			double div = proximity / divider.speed;
			for (int x = leftMin;  x >= leftMax  &&  ! isCancelled();  x -= (int)div) {
				divider.getParentSplitPane().setDividerLocation(x);
				Thread.sleep(1);
			}
		} else {
			// Short moves step 1 px at a time and sleep speed/proximity ms between steps, so 50 px
			// gives 2 ms per step.
			double div = divider.speed / proximity;
			for (int x = leftMin;  x >= leftMax  &&  ! isCancelled();  x -= 1) {
				divider.getParentSplitPane().setDividerLocation(x);
				Thread.sleep((long)div);
			}
		}
		
		return null;
	}

}
