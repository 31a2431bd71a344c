package solvato;

/**
 * Run on the EDT from the shutdown worker.
 */
class ClearSearchTask implements Runnable 
{
	final ShutdownTask owner;

	ClearSearchTask(ShutdownTask task)
	{
		owner = task;
	}

	@Override
	public void run() {
		// Called on the EDT through invokeAndWait. The caller has already checked that the file archive panel
		// is non-null.
		owner.frame.contentPanel.getFileArchivePanel().clearSearchGroup(true);
	}
		
}
