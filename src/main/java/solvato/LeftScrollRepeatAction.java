/*
 * Each tick calls searchJog for deck 1 with -midiScale, the delta that (data2 - midiCenter) *
 * midiScale gives for a byte one below midiCenter.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * While the left deck's search-backward control is held, searches one step back on each tick.
 */
class LeftScrollRepeatAction implements ActionListener {
	final MidiControllerBase owner;

	LeftScrollRepeatAction(final MidiControllerBase owner) {
		this.owner = owner;
	}

	public void actionPerformed(final ActionEvent e) {
		owner.searchJog(1, -owner.midiScale);
	}
}
