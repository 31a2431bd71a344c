/*
 * Mirrors the console's auto DJ check box onto its LED, reading the box's state afresh on every
 * change event rather than taking it from the event.
 */
package solvato;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Lights the console's auto DJ LED while the auto DJ check box is selected.
 */
class CheckboxStateListener implements ChangeListener {
	final ConsoleSurface console;

	CheckboxStateListener(final ConsoleSurface console) {
		this.console = console;
	}

	public void stateChanged(final ChangeEvent event) {
		console.setLedState(console.autoDjLed, console.autoDjCheckbox.isSelected());
	}
}
