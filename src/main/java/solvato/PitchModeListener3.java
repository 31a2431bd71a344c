/*
 * Item listener that asks its DeckController to update the loop LEDs with argument 2 each time the
 * watched item becomes selected.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PitchModeListener3 implements ItemListener {
    final DeckController owner;

    PitchModeListener3(DeckController owner) {
        this.owner = owner;
    }

    public void itemStateChanged(ItemEvent event) {
        // Acts only on selection; deselection is ignored.
        if(event.getStateChange() == ItemEvent.SELECTED) {
            this.owner.updateLoopLeds(2);
        }

    }
}
