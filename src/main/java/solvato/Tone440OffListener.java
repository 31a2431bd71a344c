/*
 * Turns the tone off: it stops filter 1002, resets the tone slider and field to 0 and disables
 * them, and enables only the on button.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Tone440OffListener implements ActionListener {
	final FilterControls controls;
	
	Tone440OffListener(FilterControls controls){
		super();
		this.controls = controls;
	}
	public void actionPerformed(ActionEvent evt) {
		controls.stopFilter(1002);
		controls.toneOnButton.setEnabled(true);
		controls.toneOffButton.setEnabled(false);
		controls.toneSlider.setEnabled(false);
		controls.toneSlider.setValue(0);
		controls.toneField.setEnabled(false);
		controls.toneField.setText("0");
	}
}
