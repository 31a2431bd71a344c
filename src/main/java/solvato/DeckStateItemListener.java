/*
 * Mirrors item selection onto deck 1's play LED: the LED is lit when the event reports SELECTED
 * and unlit for any other state change.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class DeckStateItemListener implements ItemListener {
    final DenonHC4500Controller controller;

    DeckStateItemListener(DenonHC4500Controller controller) {
        this.controller = controller;
    }

    public void itemStateChanged(ItemEvent e) {
        controller.sendPlayLed(1, e.getStateChange() == ItemEvent.SELECTED);
    }
}
