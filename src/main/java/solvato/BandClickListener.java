/*
 * A right-click sets the band slider to the fixed value 5000; the resulting change event reaches
 * BandChangeListener, which pushes the gain and repaints.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class BandClickListener extends MouseAdapter {
    final EqualizerSlider slider;
    final EqualizerPanel panel;

    BandClickListener(EqualizerPanel panel, EqualizerSlider slider) {
        this.panel = panel;
        this.slider = slider;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (SwingUtilities.isRightMouseButton(e)) {
            slider.setValue(5000);
        }
    }
}
