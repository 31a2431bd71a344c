/*
 * Returns ActivationDialog to its enter cards, keeping the entered purchase ID and licence path.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BackListener implements ActionListener{
	final ActivationDialog dialog;

	BackListener( ActivationDialog dialog){
		this.dialog = dialog;
	}

	public void actionPerformed( ActionEvent e){
		dialog.showEnter();
	}
}
