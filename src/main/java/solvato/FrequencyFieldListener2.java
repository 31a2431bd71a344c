/*
 * Handles entry in the frequency text field: it limits the typed value to 20 to 10020, moves the
 * frequency slider to the matching position and sets filter 1001 to that frequency.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

class FrequencyFieldListener2 implements ActionListener {
	final FilterControls controls;
	
	FrequencyFieldListener2(FilterControls controls) {
		super();
		this.controls = controls;
	}
	public void actionPerformed(ActionEvent evt) {
		JTextField source = (JTextField) evt.getSource();
		// Text that is not a number throws NumberFormatException here, and nothing is changed.
		Float val = Float.valueOf(source.getText());
		if (val.floatValue() > 10020) {
			val = Float.valueOf(10020);
			// The field is rewritten only when the value was limited.
			controls.showFrequency(val.floatValue());
		}
		if (val.floatValue() < 20) {
			val = Float.valueOf(20);
			controls.showFrequency(val.floatValue());
		}
		// Inverse of the slider mapping f = (v/10000)^2 * 10000 + 20; for example 2520 gives
		// sqrt(0.25) = 0.5, so position 5000.
		controls.frequencySlider.setValue((int) (10000 * Math
				.sqrt((val.floatValue() - 20) / 10000)));
		controls.setFilterFrequency(val.floatValue(), 1001);
	}
}
