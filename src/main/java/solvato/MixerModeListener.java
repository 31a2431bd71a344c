/*
 * Switches the owner toolbar to mixer mode when the item becomes selected. Deselection is ignored.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class MixerModeListener implements ItemListener {
	final MainModeToolbar owner;
	MixerModeListener(MainModeToolbar owner) {
		this.owner = owner;
	}
	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			owner.setMainMode(MainMode.MAINMODE_MIXER);
		}
	}
}
