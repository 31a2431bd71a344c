/*
 * On every tick of its timer, asks the controller for one search step on deck 2, the right deck.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * While the right deck's search-forward control is held, searches one step forward on each tick.
 */
class RightScrollTimerAction implements ActionListener {
	final MidiControllerBase owner;

	RightScrollTimerAction(final MidiControllerBase owner) {
		this.owner = owner;
	}

	public void actionPerformed(final ActionEvent e) {
		// A positive midiScale steps forward; the event carries no size, so every tick moves the
		// same amount.
		owner.searchJog(2, owner.midiScale);
	}
}
