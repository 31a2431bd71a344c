/*
 * On every tempo change, sends deck 2's current pitch to the LCD, but only while the
 * BPM-in-display preference is off. With that preference on, Deck2BpmDisplayListener updates the
 * display instead.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class Deck2TempoListener implements ChangeListener {
    final DenonMixerController controller;

    Deck2TempoListener(DenonMixerController controller) {
        this.controller = controller;
    }

    /*
     * (non-Javadoc)
     *
     * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
     */
    public void stateChanged(ChangeEvent e) {
        if (!controller.midiPreferences3.isShowBPMInDisplay()) {
            controller.setLcdPitch(2, controller.deck2.getPitch());
        }
    }
}
