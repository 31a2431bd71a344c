/*
 * Quits the whole application through StartupController when the close button on the enter cards
 * is pressed.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class EnterCloseListener implements ActionListener{
	final ActivationDialog dialog;

	EnterCloseListener( ActivationDialog dialog){
		this.dialog = dialog;
	}

	public void actionPerformed( ActionEvent e){
		StartupController.getInstance().exitApplication();
	}
}
