/*
 * Ends the application from ActivationDialog2. When a main window exists, it disposes the dialog
 * and lets the main window quit after confirmation; otherwise the dialog exits the application
 * itself.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseDialogListener2 implements ActionListener{
	final ActivationDialog2 dialog;

	CloseDialogListener2( ActivationDialog2 dialog){
		this.dialog = dialog;
	}

	public void actionPerformed( ActionEvent e){
		if( MainWindow.instance2 != null){
			dialog.dispose();
			
			MainWindow.getInstance().quitAfterConfirm();

		} else {
			dialog.exitApplication();
		}
	}
}
