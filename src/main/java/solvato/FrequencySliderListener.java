/*
 * Turns drags of a slider into a frequency that updates both the text field and the filter.
 */
package solvato;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class FrequencySliderListener implements ChangeListener {

    final FilterControls panel;
    
    FrequencySliderListener(FilterControls panel) {
	this.panel = panel;
    }

    public void stateChanged(ChangeEvent e) {
        JSlider slider = (JSlider) e.getSource();
        // Only user drags count here; setValue calls report not adjusting, so they are ignored.
        if (slider.getValueIsAdjusting()) {
	    // Map the slider value quadratically onto the frequency range 20..10020.
	    float freq = (float) slider.getValue();
	    // For example, 5000 gives 0.25 * 10000 + 20 = 2520.
	    freq = (freq/10000f) * (freq/10000f) * 10000f + 20;
	    panel.setFrequencyText(freq);
	    panel.setFilterValue(freq,1002);
        }
    }
}
