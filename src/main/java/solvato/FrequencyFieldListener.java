/*
 * Parses a typed frequency, clamps it to 20..10020 and pushes it to the third slider and the
 * filter.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

class FrequencyFieldListener implements ActionListener {

    final FilterControls panel;
    
    FrequencyFieldListener(FilterControls panel) {
	this.panel = panel;
    }

    public void actionPerformed(ActionEvent e) {
        JTextField source = (JTextField)e.getSource();
        // Text that is not a number throws NumberFormatException out of this handler.
        float freq = Float.valueOf(source.getText()).floatValue();
	if (freq > 10020) {
	    freq = 10020;
	    panel.setFrequencyText(freq);
	}
	if (freq < 20) {
	    freq = 20;
	    panel.setFrequencyText(freq);
	}
	// This inverts the slider's quadratic mapping: 2520 gives sqrt(2500/10000) = 0.5, so the
	// slider value is 5000.
	panel.thirdSlider.setValue((int)(10000 * Math.sqrt((freq - 20)/10000)));
	panel.setFilterValue(freq,1002);
    }
}
