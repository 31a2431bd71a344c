/*
 * On every state change of the enable check box, the Madrix connection is switched on or off to
 * match the box's current selection.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class EnableItemListener implements ItemListener {

	final MadrixSettingsPanel panel;
	EnableItemListener(MadrixSettingsPanel p) {
		panel = p;
	}

	@Override
	public void itemStateChanged(final ItemEvent ev) {
		panel.toggleConnection(panel.enabledCheckBox.isSelected());
	}
	
}
