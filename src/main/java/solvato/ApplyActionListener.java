/*
 * Switches ActivationDialog2 to its activation page when the bound action fires.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyActionListener implements ActionListener{
	final ActivationDialog2 dialog;

	ApplyActionListener( ActivationDialog2 dialog){
		this.dialog = dialog;
	}

	public void actionPerformed( ActionEvent e){
		dialog.showActivationPage();
	}
}
