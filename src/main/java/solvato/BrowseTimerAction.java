/*
 * Timer listener that asks its MIDI controller to move the focused list one row down each time it
 * fires.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * While the next-row control is held, selects the next row of the focused list on each tick.
 */
class BrowseTimerAction implements ActionListener {
	final MidiControllerBase owner;

	BrowseTimerAction(final MidiControllerBase owner) {
		this.owner = owner;
	}

	public void actionPerformed(final ActionEvent e) {
		owner.selectNextRowInFocusedComponent();
	}
}
