/*
 * Shows the result card, named card3, once the message page's SwingWorker fires a task_done
 * property change; other property names are ignored.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ShowMessageListener implements PropertyChangeListener {

	final RegistrationDialog dialog;

	ShowMessageListener(RegistrationDialog dialog) {

		this.dialog = dialog;

	}

	public void propertyChange(PropertyChangeEvent evt) {

		if (evt.getPropertyName().equals("task_done")) {

			dialog.cardLayout.show(dialog.cardPanel,
					"card3");

		}

	}
}
