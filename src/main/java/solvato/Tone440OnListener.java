/*
 * Starts filter 1002 at 440, then enables the tone slider and field and enables only the off
 * button.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class Tone440OnListener implements ActionListener {
	final FilterControls controls;
	
	Tone440OnListener(FilterControls controls){
		super();
		this.controls = controls;
	}
	public void actionPerformed(ActionEvent evt) {
		controls.startFilter(440, 1002);
		controls.toneOnButton.setEnabled(false);
		controls.toneOffButton.setEnabled(true);
		controls.toneSlider.setEnabled(true);
		// Under the quadratic mapping in FrequencySliderListener2, position 2050 gives 0.205
		// squared times 10000 plus 20, which is 440.25, matching the 440.0 text.
		controls.toneSlider.setValue(2050);
		controls.toneField.setEnabled(true);
		controls.toneField.setText("440.0");
	}
}
