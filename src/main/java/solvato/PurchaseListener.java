/*
 * Asks the user whether to open the purchase web page and, on Yes, opens it in the desktop browser
 * through Desktop.browse. Browser or URL failures are only logged as warnings through the dialog's
 * logger, and the dialog stays as it was.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.logging.Level;

import javax.swing.JOptionPane;

import org.jdesktop.jdic.desktop.Desktop;
import org.jdesktop.jdic.desktop.DesktopException;

class PurchaseListener implements ActionListener{
	final ActivationDialog dialog;

	PurchaseListener( ActivationDialog dialog){
		this.dialog = dialog;
	}

	public void actionPerformed( ActionEvent e){
		String title = dialog.translator.translate(
			"activation/jdialog[@id='activation']/jbutton[@id='purchase']/text");
		String message = dialog.translator.translate(
			"activation/messages/message[@id='open_website']");
		// The confirmation box uses ActivationDialog.instance as its parent, so it appears over
		// the activation window.
		if( MainWindowAccess.showConfirm(
			ActivationDialog.instance, message, title, JOptionPane.YES_NO_OPTION) ==
			JOptionPane.OK_OPTION){
			try{
				Desktop.browse( new URL( "http://www.vendor.example/index.php?c=cHVyY2hhc2U=&uma=4"));
			} catch( DesktopException e1){
				dialog.logger.log( Level.WARNING, "", e1);
			} catch( MalformedURLException e1){
				dialog.logger.log( Level.WARNING, "", e1);
			}
		}
	}

}
