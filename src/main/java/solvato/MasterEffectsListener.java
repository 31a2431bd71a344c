/*
 * Switches the owner toolbar to master-effects mode when the item becomes selected. Deselection
 * events are ignored.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class MasterEffectsListener implements ItemListener {
	final MainModeToolbar owner;
	MasterEffectsListener(MainModeToolbar mainModeToolbar) {
		this.owner = mainModeToolbar;
	}
	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			owner.setMainMode(MainMode.MAINMODE_MASTER_EFFECTS);
		}
	}
}
