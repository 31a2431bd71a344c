/*
 * Refreshes the archive panel's group view when a property change named "task_done" arrives; every
 * other property change is ignored.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Shows the selected group again once all tags of the archive have been read anew.
 */
class AllTagsReloadedListener implements PropertyChangeListener {
	final FilearchivePanel panel;

	AllTagsReloadedListener(FilearchivePanel panel) {
		this.panel = panel;
	}

	public void propertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().equals("task_done")) {
			panel.refreshGroupView();
		}
	}
}
