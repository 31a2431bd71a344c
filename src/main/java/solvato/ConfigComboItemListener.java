/*
 * Turns each SELECTED item event from a ConfigComboBox into setActivated(true) and ignores
 * deselection events, so swapping the selection activates once.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ConfigComboItemListener implements ItemListener {
	final ConfigComboBox combo;

	ConfigComboItemListener(final ConfigComboBox comboBox) {
		this.combo = comboBox;
	}

	@Override
	public void itemStateChanged(final ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			this.combo.setActivated(true);
		}

	}
}
