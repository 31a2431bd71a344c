/*
 * Quits the whole application through StartupController when the user closes the ActivationDialog
 * window.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseListener4 extends WindowAdapter{
	final ActivationDialog dialog;

	WindowCloseListener4(ActivationDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public void windowClosing( WindowEvent e){
		StartupController.getInstance().exitApplication();
	}
}
