/*
 * Each wheel notch moves the master slider one major tick, up when the wheel turns away from the
 * user; MasterChangeListener then shifts all bands by the same amount.
 */
package solvato;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

class MasterWheelListener implements MouseWheelListener {

    final EqualizerPanel panel;

    MasterWheelListener(EqualizerPanel panel) {
        this.panel = panel;
    }

    public void mouseWheelMoved(MouseWheelEvent e) {
        panel.masterSlider.setValue(panel.masterSlider.getValue()
        + panel.masterSlider.getMajorTickSpacing()
        * e.getWheelRotation() * -1);
    }
}
