/*
 * Moves the selection of the focused list up by one row on each timer tick, so holding the control
 * scrolls at the timer's rate.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * While the previous-row control is held, selects the previous row of the focused list on each tick.
 */
class AltBrowseTimerAction implements ActionListener {
	final MidiControllerBase owner;

	AltBrowseTimerAction(final MidiControllerBase owner) {
		this.owner = owner;
	}

	public void actionPerformed(final ActionEvent e) {
		owner.selectPreviousRowInFocusedComponent();
	}
}
