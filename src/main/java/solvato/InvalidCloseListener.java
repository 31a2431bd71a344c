/*
 * Quits the whole application through StartupController when the close button on the invalid cards
 * is pressed.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class InvalidCloseListener implements ActionListener{
	final ActivationDialog dialog;

	InvalidCloseListener( ActivationDialog dialog){
		this.dialog = dialog;
	}

	public void actionPerformed( ActionEvent e){
		StartupController.getInstance().exitApplication();
	}
}
