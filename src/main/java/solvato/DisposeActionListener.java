/*
 * Button listener that disposes the activation dialog it holds on every action event, releasing
 * its window resources.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DisposeActionListener implements ActionListener {
	final ActivationDialog2 dialog;

	 DisposeActionListener(ActivationDialog2 dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent event) {
		this.dialog.dispose();
	}
}
