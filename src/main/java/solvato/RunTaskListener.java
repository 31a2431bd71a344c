/*
 * Wraps a Runnable as an ActionListener so a timer can fire it; the event is ignored.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Runs its task when the TaskScheduler's timer fires.
 */
class RunTaskListener implements ActionListener {

	final Runnable task;

	RunTaskListener(Runnable task) {
		this.task = task;
	}

	public void actionPerformed(ActionEvent e) {
		// Runs synchronously on the delivering thread; anything it throws goes back to that
		// caller.
		task.run();
	}
}
