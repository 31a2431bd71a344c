/*
 * Re-enables the main window and disposes the splash; the startup tasks run only when the splash
 * was not shown in its expired close-button form.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseListener implements ActionListener {
	final ActivationSplash owner;
	
	CloseListener( ActivationSplash owner ) {
		this.owner = owner;
	}
	
	public void actionPerformed( ActionEvent evt ) {
		MainWindow.getInstance().setEnabled( true );
		owner.dispose();
		if( owner.expired == false ) {
			MainWindow.getInstance().runStartupTasks();
		}
	}
}
