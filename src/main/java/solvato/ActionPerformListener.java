/*
 * Button listener that, on every action event, tells the activation dialog it holds to show its
 * activation page.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActionPerformListener implements ActionListener {
	final ActivationDialog2 dialog;

	 ActionPerformListener(ActivationDialog2 dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent event) {
		this.dialog.showActivationPage();
	}
}
