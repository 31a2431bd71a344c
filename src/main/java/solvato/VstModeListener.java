/*
 * Switches the owner toolbar to external VST mode when the item becomes selected. Deselection is
 * ignored.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class VstModeListener implements ItemListener {
	final MainModeToolbar owner;
	VstModeListener(MainModeToolbar owner) {
		this.owner = owner;
	}
	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			owner.setMainMode(MainMode.MAINMODE_EXTERNAL_VST);
		}
	}
}
