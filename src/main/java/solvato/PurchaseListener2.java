/*
 * Asks for confirmation in a yes/no dialog titled with the purchase button's label, and opens a
 * fixed purchase address only on yes; a malformed address is logged as a warning.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;

import javax.swing.JOptionPane;

class PurchaseListener2 implements ActionListener {
	final ActivationSplash owner;

	PurchaseListener2( ActivationSplash owner ) {
		this.owner = owner;
	}
	
	public void actionPerformed( ActionEvent evt ) {
		// A button is created here only to read its localized text as the dialog title.
		String title = owner.config.createButton( "activation/jdialog[@id='activation']/jbutton[@id='purchase']" ).getText();
		String message = owner.config.getString( "activation/messages/message[@id='open_website']" );
		int result = Dialogs.showConfirm( owner.asWindow(), message, title, JOptionPane.YES_NO_OPTION );
		if( result == JOptionPane.YES_OPTION ) {
			try {
				FileSystemUtils.openUrl( new URL( "http://www.company.example/index.php?c=cHVyY2hhc2U=&uma=8" ) );
			}
			catch( MalformedURLException ex ) {
				owner.logger.log( Level.WARNING, "", ex );
			}
		}
	}
}
