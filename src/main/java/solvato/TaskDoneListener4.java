/*
 * Reloads the selected files in the file archive when a task reports the task_done property; any
 * other property change is ignored.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class TaskDoneListener4 implements PropertyChangeListener {
	final TrackEditDialog editDialog;

	TaskDoneListener4(TrackEditDialog editDialog) {
		this.editDialog = editDialog;
	}

	public void propertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().equals("task_done")) {
			FilearchivePanel.getInstance().reloadSelectedFiles();
		}
	}
}
