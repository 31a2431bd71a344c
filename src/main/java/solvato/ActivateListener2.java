/*
 * Opens the activation dialog over the main window when the splash's activate button fires, and
 * keeps that dialog above other windows.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActivateListener2 implements ActionListener {
	final ActivationSplash owner;
	
	ActivateListener2( ActivationSplash owner ) {
		this.owner = owner;
	}
	
	public void actionPerformed( ActionEvent evt ) {
		ActivationDialog2 dialog = ActivationDialog2.getInstance( MainWindow.getInstance() );
		dialog.setAlwaysOnTop( true );
		dialog.setVisible( true );
	}
}
