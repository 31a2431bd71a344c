/*
 * Maps each drag's x position to the slider value, offset by 10 pixels and clamped, then repaints
 * and notifies listeners on every drag event; x = 60 gives 50 before clamping.
 */
package solvato;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class AbstractWheelSliderMouseMotionListener extends MouseMotionAdapter {
	final AbstractWheelSlider slider;
	
	AbstractWheelSliderMouseMotionListener(AbstractWheelSlider slider) {
		super();
		this.slider = slider;
	}

	@Override
	public void mouseDragged(MouseEvent e) {
        slider.value = slider.clampValue(e.getX() - 10);
        slider.hovered = true;
        slider.repaint();

        slider.fireValueChanged();
    }
}
