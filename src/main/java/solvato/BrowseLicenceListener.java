/*
 * Lets the user pick a licence file for ActivationDialog, shows its path, and enables the activate
 * button once a purchase ID is also present.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class BrowseLicenceListener implements ActionListener{
	final ActivationDialog dialog;

	BrowseLicenceListener(ActivationDialog dialog2){
		this.dialog = dialog2;
	}

	public void actionPerformed( ActionEvent arg0){
		UkmFileChooser fileChoser = new UkmFileChooser();
		dialog.licenceFile = fileChoser.chooseFile(
			ActivationDialog.instance);
		// A cancelled choice leaves licenceFile null but keeps the field text and the button
		// state.
		if( dialog.licenceFile == null){
			return;
		}

		dialog.licenceField.setText( dialog.licenceFile.toString());

		if( dialog.purchaseIdField.getText().trim().length() > 0 &&
			dialog.licenceField.getText().length() > 0){
			dialog.activateButton.setEnabled( true);
		}
	}
}
