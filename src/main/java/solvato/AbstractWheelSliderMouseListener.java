/*
 * Mouse handling for AbstractWheelSlider: a right-button release restores the default value and
 * notifies listeners, and entering or leaving sets or clears the hover flag and repaints.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class AbstractWheelSliderMouseListener extends MouseAdapter {
	final AbstractWheelSlider slider;
	
	AbstractWheelSliderMouseListener(AbstractWheelSlider slider) {
		super();
		this.slider = slider;
	}

	@Override
	public void mouseReleased(MouseEvent e) {
        if (SwingUtilities.isRightMouseButton(e)) {
            // The default is assigned without clampValue, so it must already lie within the
            // subclass range.
            slider.value = slider.defaultValue;
            slider.hovered = true;
            slider.repaint();

            slider.fireValueChanged();
        }
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        // Entering with the left button held, as when a drag comes in from outside, leaves the
        // hover flag unchanged.
        if(SwingUtilities.isLeftMouseButton(e)) {
            return;
        }
        slider.hovered = true;
        slider.repaint();
    }

    @Override
    public void mouseExited(MouseEvent e) {
        slider.hovered = false;
        slider.repaint();
    }
}
