/*
 * Switches the owner toolbar to external iTunes mode when the item becomes selected. Deselection
 * events are ignored.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ITunesModeListener implements ItemListener {
	final MainModeToolbar owner;
	ITunesModeListener(MainModeToolbar mainModeToolbar) {
		this.owner = mainModeToolbar;
	}

	public void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			owner.setMainMode(MainMode.MAINMODE_EXTERNAL_ITUNES);
		}
	}
}
