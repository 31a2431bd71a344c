/*
 * Each apply calls console.setLedState with the note50 constant, passing true only for a value of
 * exactly 1.
 */
package solvato;

/**
 * Lights the console's left cutoff on/off LED while the left channel's cutoff button is on.
 */
class LeftCutoffLedListener implements ValueListener {
	final ConsoleSurface console;

	LeftCutoffLedListener(final ConsoleSurface console) {
		this.console = console;
	}

	public void apply(final int value) {
		console.setLedState(ConsoleSurface.note50, value == 1);
	}
}
