/*
 * Background worker that runs the archive panel's group counter over each child of the root group.
 * It reports the number of groups and then the running count through property change events.
 */
package solvato;

import org.jdesktop.swingworker.SwingWorker;

class GroupPrecalcWorker extends SwingWorker
{
	final FileArchiveManager owner;

	GroupPrecalcWorker(FileArchiveManager owner)
	{
		this.owner = owner;
	}

	@Override
	protected Object doInBackground()
	{
		LibraryItem root = this.owner.store.getRootChildren();
		// Fires before any counting, so listeners cannot use precalc_done to tell that counting
		// has finished.
		this.firePropertyChange("precalc_done", false, true);

		// For three groups, progress_max carries 3 and progress_value then carries 1, 2 and 3.
		this.firePropertyChange("progress_max", 0, root.size());
		int progress = 0;
		for(LibraryItem group1: (Iterable<LibraryItem>) root)
		{
			FilearchivePanel.getInstance().getFilearchiveModel().getGroupCounter().count(group1);
			progress++;
		    this.firePropertyChange("progress_value", 0, progress);
		}

		return true;
	}

	@Override
	protected void done()
	{
		super.done();
	    this.firePropertyChange("task_done", false, true);
	}
}
