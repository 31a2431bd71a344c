package solvato;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Repaints the slider when it gains or loses the focus
 */
public class SliderFocusRepaintListener implements FocusListener {
	final ImageSliderUI sliderUi;

	public SliderFocusRepaintListener(ImageSliderUI s){
		sliderUi = s;
	}
	
	/**
	 * Gaining and losing focus both repaint the whole slider.
	 */
	public void focusGained(FocusEvent e) {
		sliderUi.getSlider().repaint(); 
	}

	public void focusLost(FocusEvent e) {
		sliderUi.getSlider().repaint(); 
	}

}
