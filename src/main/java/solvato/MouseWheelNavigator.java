/*
 * Turns mouse wheel events on a WheelSlider into single steps up or down, and does nothing while
 * the slider is disabled.
 */
package solvato;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

/**
 * Mouse wheel on a wheel slider: one minor step up (resetValue) per notch turned up (negative
 * rotation), one minor step down (activate) per notch turned down.
 */
class MouseWheelNavigator implements MouseWheelListener {
    final WheelSlider slider;

    MouseWheelNavigator(WheelSlider slider) {
        this.slider = slider;
    }

    public void mouseWheelMoved(MouseWheelEvent e) {
        if (!slider.isEnabled()) {
            return;
        }
        // Each event makes one step whatever its size, so a rotation of 3 in one event still steps
        // once. A rotation of 0, as from a partial high-resolution turn, does nothing.
        if (e.getWheelRotation() < 0) {
            slider.resetValue();
        } else if (e.getWheelRotation() > 0) {
            slider.activate();
        }
    }
}
