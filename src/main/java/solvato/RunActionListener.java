/*
 * Starts activation in ActivationDialog2 by calling its activate method when the bound action
 * fires.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RunActionListener implements ActionListener{
	final ActivationDialog2 dialog;

	RunActionListener( ActivationDialog2 dialog){
		this.dialog = dialog;
	}

	public void actionPerformed( ActionEvent ae){
		dialog.activate();
	}
}
