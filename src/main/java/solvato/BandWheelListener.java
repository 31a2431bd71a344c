/*
 * Moves a band slider one major tick per wheel notch; getWheelRotation is negative when the wheel
 * turns away from the user, so the sign flip makes that raise the value.
 */
package solvato;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

class BandWheelListener implements MouseWheelListener {
    final EqualizerSlider slider;
    final EqualizerPanel panel;

    BandWheelListener(EqualizerPanel panel, EqualizerSlider slider) {
        this.panel = panel;
        this.slider = slider;
    }

    public void mouseWheelMoved(MouseWheelEvent e) {
        slider.setValue(slider.getValue() + slider.getMajorTickSpacing()
        * e.getWheelRotation() * -1);
    }
}
