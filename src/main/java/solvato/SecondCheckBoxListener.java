/*
 * Mirrors the selected state of the play-next button onto the controller LED at secondToggleKey
 * whenever its item state changes; the state is read from the button, not the event.
 */
package solvato;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SecondCheckBoxListener implements ItemListener {

	final MidiPadController owner;

	final PlayNextButton checkBox;

	SecondCheckBoxListener(MidiPadController owner,
			PlayNextButton playNextButton) {
		this.owner = owner;
		this.checkBox = playNextButton;
	}

	public void itemStateChanged(ItemEvent e) {
		boolean selected = checkBox.isSelected();
		owner.setLedState(owner.secondToggleKey, selected);
	}
}
