/*
 * Forwards the selection state of a deck 1 control: SELECTED marks deck 1 active, and any other
 * state change marks it inactive.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class Deck1StateListener implements ItemListener {
    final DenonMixerController controller;

    Deck1StateListener(DenonMixerController controller) {
        this.controller = controller;
    }

    public void itemStateChanged(ItemEvent e) {
        DenonMixerController.setDeckActive(controller, 1, e.getStateChange() == ItemEvent.SELECTED);
    }
}
