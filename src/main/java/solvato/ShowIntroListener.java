/*
 * Shows the intro card, named card1, once the page's SwingWorker fires a task_done property
 * change; other property names are ignored.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class ShowIntroListener implements PropertyChangeListener {

	final RegistrationDialog dialog;

	ShowIntroListener(RegistrationDialog dialog) {

		this.dialog = dialog;

	}

	public void propertyChange(PropertyChangeEvent evt) {

		if (evt.getPropertyName().equals("task_done")) {

			dialog.cardLayout.show(dialog.cardPanel,
					"card1");

		}

	}

}
