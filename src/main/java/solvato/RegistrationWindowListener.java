/*
 * Window listener that turns closing the registration window into a call to
 * RegistrationDialog.close(), which shuts the application down.
 */
package solvato;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class RegistrationWindowListener extends WindowAdapter {
	
	final RegistrationDialog dialog;

	
	
	RegistrationWindowListener(RegistrationDialog dialog) {
		this.dialog = dialog;
	}



	@Override
	public void windowClosing(WindowEvent e) {
		dialog.close();
	}
}
