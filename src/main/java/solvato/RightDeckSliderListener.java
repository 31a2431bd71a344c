/*
 * A change listener that reads player 2's pitch slider on every change and sends
 * deckSliderLedRight as on for any non-zero value; for example, it is off at 0 and on at 3 or -3.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Lights the right deck's slider LED while its pitch is off centre.
 */
class RightDeckSliderListener implements ChangeListener {

    final MidiControllerBase owner;

    RightDeckSliderListener(MidiControllerBase owner) {
        this.owner = owner;
    }

    public void stateChanged(ChangeEvent e) {
        owner.sendLed(owner.deckSliderLedRight, owner.getPlayer(2).getPitchSlider().getValue() != 0);
    }
}
