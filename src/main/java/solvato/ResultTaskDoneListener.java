package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Reloads the file archive once the ID3 tag task is done.
 */
class ResultTaskDoneListener implements PropertyChangeListener {

	final ListLoadedListener parent;

	ResultTaskDoneListener(ListLoadedListener parent) {
		this.parent = parent;
	}

	public void propertyChange(PropertyChangeEvent ev) {
		// Only "task_done" triggers the reload; any other property name from the tag reader is
		// ignored.
		if (ev.getPropertyName().equals("task_done")) {
			// Reload FA to show the read artist/title info
			parent.controller.reloadArchive(new Runnable[0]);
		}
	}
}
