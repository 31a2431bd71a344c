/*
 * Forwards a band slider's new value to the panel under the band index fixed at construction, then
 * repaints so the connector line between thumbs follows the move.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class BandChangeListener implements ChangeListener {
    //band index
    final int index;
    final EqualizerSlider slider;
    final EqualizerPanel panel;

    BandChangeListener(EqualizerPanel panel, int index, EqualizerSlider slider) {
        this.panel = panel;
        this.index = index;
        this.slider = slider;
    }

    public void stateChanged(ChangeEvent e) {
        //set / update band
        panel.setBandValue(index, slider.getValue());

        //repaint
        panel.repaint();
    }
}
