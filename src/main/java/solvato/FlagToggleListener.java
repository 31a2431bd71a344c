/*
 * Mirrors the toggle button's current selection onto toggleLight through setLight on each item
 * change, ignoring the event's own details.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FlagToggleListener implements ItemListener {
    final DeckController owner;

    FlagToggleListener(DeckController owner) {
        this.owner = owner;
    }

    public void itemStateChanged(ItemEvent e) {
        owner.setLight(owner.toggleLight, owner.toggleButton.isSelected());
    }
}
