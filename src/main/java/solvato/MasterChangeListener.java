/*
 * Moves every band slider by the master slider's change since the previous event, so the master
 * acts as an offset: going from 200 to 500 adds 300 to each band, then 500 is remembered.
 */
package solvato;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class MasterChangeListener implements ChangeListener {
    final EqualizerPanel panel;

    MasterChangeListener(EqualizerPanel panel) {
        this.panel = panel;
    }

    public void stateChanged(ChangeEvent e) {
        int value = panel.masterSlider.getValue();
        // addition / difference to lastvalue
        int diff = value - panel.lastMasterValue;

        // relocate to faders, relative to lastMasterValue
        for (Object o : panel.bandSliders) {
            JSlider sl = (EqualizerSlider) o;
            sl.setValue(sl.getValue() + diff);
        }
        panel.lastMasterValue = value;
    }
}
