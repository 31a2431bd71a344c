/*
 * Button listener that closes the registration result panel's demo dialog through closeDialog on
 * every action event.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseActionListener2 implements ActionListener {
	final RegistrationResultPanel panel;

	 CloseActionListener2(RegistrationResultPanel panel) {
		this.panel = panel;
	}

	public void actionPerformed(ActionEvent event) {
		this.panel.dialog.closeDialog();
	}
}
