/*
 * Mirrors the selected state of an auto-mix toggle button onto the controller LED at
 * firstToggleKey whenever its item state changes; the state is read from the button itself, not
 * from the event.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CheckBoxSelectionListener implements ItemListener {

	final MidiPadController owner;

	final AutoMixToggleButton checkBox;

	CheckBoxSelectionListener(MidiPadController owner,
			AutoMixToggleButton checkBox) {
		this.owner = owner;
		this.checkBox = checkBox;
	}

	public void itemStateChanged(ItemEvent e) {
		boolean selected = checkBox.isSelected();
		owner.setLedState(owner.firstToggleKey, selected);
	}
}
