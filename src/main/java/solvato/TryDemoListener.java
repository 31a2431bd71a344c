/*
 * In the demo edition, shows a message and then shuts the application down; otherwise shows an
 * error message and puts the splash back on top.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TryDemoListener implements ActionListener {
	final ActivationSplash owner;
	
	TryDemoListener( ActivationSplash owner ) {
		this.owner = owner;
	}
	
	public void actionPerformed( ActionEvent evt ) {
		if( StartupController.getInstance().isDemoEdition() ) {
			// Always-on-top is cleared before each message so the dialog is not hidden behind the
			// splash.
			owner.setAlwaysOnTop( false );
			Dialogs.showMessage( owner.asWindow(), owner.config.getString( "general/dialogs/jdialog[@id='activate_demo']/message" ) );
			StartupController.getInstance().shutdown( false );
		}
		else {
			owner.setAlwaysOnTop( false );
			Dialogs.showMessage( owner, owner.config.getString( "general/dialogs/jdialog[@id='activate_demo_error']/message" ) );
			owner.setAlwaysOnTop( true );
		}
	}
}
