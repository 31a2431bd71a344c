/*
 * On every tick of its timer, asks the controller for one search step on deck 2, the right deck.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * While the right deck's search-backward control is held, searches one step back on each tick.
 */
class RightScrollRepeatAction implements ActionListener {
	final MidiControllerBase owner;

	RightScrollRepeatAction(final MidiControllerBase owner) {
		this.owner = owner;
	}

	public void actionPerformed(final ActionEvent e) {
		// Negating midiScale makes the step go backward; the step size comes from the controller.
		owner.searchJog(2, -owner.midiScale);
	}
}
