/*
 * Abstract SwingWorker base that stores the Track passed at construction and returns it through
 * getTask.
 */
package solvato;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Base SwingWorker holding the task it works on.
 */
public abstract class TaskWorker extends SwingWorker {

	private Track task;

	public TaskWorker(Track task) {
		this.task = task;
	}

	public Track getTask() {
		return task;
	}
}
