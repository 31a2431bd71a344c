/*
 * Ignores the event and rereads player 1's pitch slider on every change: 0 sends false to sendLed,
 * any other value, such as -3 or 5, sends true.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Lights the left deck's slider LED while its pitch is off centre.
 */
class LeftDeckSliderListener implements ChangeListener {

    final MidiControllerBase owner;

    LeftDeckSliderListener(MidiControllerBase owner) {
        this.owner = owner;
    }

    public void stateChanged(ChangeEvent e) {
        owner.sendLed(owner.deckSliderLedLeft, owner.getPlayer(1).getPitchSlider().getValue() != 0);
    }
}
