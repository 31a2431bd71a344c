/*
 * Button listener that closes the activation dialog it holds through closeDialog each time the
 * button fires.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InterfaceActionListener implements ActionListener {
	final ActivationDialog2 dialog;

	 InterfaceActionListener(ActivationDialog2 dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent event) {
		this.dialog.closeDialog();
	}
}
