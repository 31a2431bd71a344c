/*
 * Quits the whole application through StartupController when the close button on the valid cards
 * is pressed.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ValidCloseListener implements ActionListener{
	final ActivationDialog dialog;

	ValidCloseListener( ActivationDialog dialog){
		this.dialog = dialog;
	}

	public void actionPerformed( ActionEvent e){
		StartupController.getInstance().exitApplication();
	}
}
