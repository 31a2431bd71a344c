/*
 * Closes ActivationDialog2 through its closeDialog method when the bound action fires.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearActionListener implements ActionListener{
	final ActivationDialog2 dialog;

	ClearActionListener( ActivationDialog2 dialog){
		this.dialog = dialog;
	}

	public void actionPerformed( ActionEvent e){
		dialog.closeDialog();
	}
}
