/*
 * Shows the form card, named card2, once the page's SwingWorker fires a task_done property change;
 * other property names are ignored.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ShowFreeListener implements PropertyChangeListener {

	final RegistrationDialog dialog;

	ShowFreeListener(RegistrationDialog dialog) {

		this.dialog = dialog;

	}

	public void propertyChange(PropertyChangeEvent evt) {

		if (evt.getPropertyName().equals("task_done")) {

			dialog.cardLayout.show(dialog.cardPanel,
					"card2");

		}

	}
}
