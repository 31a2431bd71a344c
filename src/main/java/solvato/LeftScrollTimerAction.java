/*
 * Each tick calls searchJog for deck 1 with midiScale, the delta that (data2 - midiCenter) *
 * midiScale gives for a byte one above midiCenter.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * While the left deck's search-forward control is held, searches one step forward on each tick.
 */
class LeftScrollTimerAction implements ActionListener {
	final MidiControllerBase owner;

	LeftScrollTimerAction(final MidiControllerBase owner) {
		this.owner = owner;
	}

	public void actionPerformed(final ActionEvent e) {
		owner.searchJog(1, owner.midiScale);
	}
}
