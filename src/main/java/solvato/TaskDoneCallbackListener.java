/*
 * When a watched task fires a task_done property change, reloads the controller's archive with no
 * follow-up runnables; other properties are ignored.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class TaskDoneCallbackListener implements PropertyChangeListener {
	final FilearchivePanel controller;

	TaskDoneCallbackListener(FilearchivePanel controller) {
		this.controller = controller;
	}

	public void propertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().equals("task_done")) {
			controller.reloadArchive(new Runnable[0]);
		}
	}
}
