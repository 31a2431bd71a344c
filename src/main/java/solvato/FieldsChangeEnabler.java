/*
 * Enables ActivationDialog2's activate button only while its order number and licence file fields
 * both hold text after trimming, and disables it otherwise.
 */
package solvato;

class FieldsChangeEnabler implements InputChangeListener{
	final ActivationDialog2 dialog;
	
	FieldsChangeEnabler(ActivationDialog2 dialog){
		this.dialog = dialog;
	}

	public void onInputChanged(){
		if( dialog.orderNumberField.getText().trim().isEmpty() ||
			dialog.orderNumberField.getText().trim().isEmpty() ||
			dialog.licenceFileField.getText().trim().isEmpty()){
			dialog.activateButton.setEnabled( false);

		} else{
			dialog.activateButton.setEnabled( true);
		}
	}
}
