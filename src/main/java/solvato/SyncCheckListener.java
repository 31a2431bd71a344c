/*
 * Mirrors the Auto-DJ toggle onto samplerPrevLed: each item state change lights the LED when the
 * toggle is selected and darkens it otherwise.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SyncCheckListener implements ItemListener {
    final ActionMapFactory owner;

    SyncCheckListener(ActionMapFactory owner) {
        this.owner = owner;
    }

    public void itemStateChanged(ItemEvent e) {
        owner.setLed(owner.samplerPrevLed, owner.syncCheckBox.isSelected());
    }
}
