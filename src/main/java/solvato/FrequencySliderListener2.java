/*
 * While the frequency slider is dragged, turns its position into a cutoff frequency, shows it and
 * applies it to filter 1001.
 */
package solvato;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class FrequencySliderListener2 implements ChangeListener {
	final FilterControls controls;
	
	FrequencySliderListener2(FilterControls controls){
		super();
		this.controls = controls;
	}
	public void stateChanged(ChangeEvent evt) {
		JSlider source = (JSlider) evt.getSource();
		// Acts only while the value is adjusting, so a setValue from the text field listener does
		// not cause a second update.
		if (source.getValueIsAdjusting()) {
			float sliderValue = source.getValue();
			// Quadratic mapping: position 5000 gives 0.25 * 10000 + 20 = 2520, 0 gives 20 and
			// 10000 gives 10020.
			float cutoffFreq = (sliderValue / 10000 * (sliderValue / 10000)) * 10000
					+ 20;
			controls.showFrequency(cutoffFreq);
			controls.setFilterFrequency(cutoffFreq, 1001);
		}
	}
}
