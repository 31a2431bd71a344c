/*
 * Each apply call sets the surface LED for note54: it is on for value 1 and off for every other
 * value, including 0 and 2.
 */
package solvato;

/**
 * Lights the console's right cutoff on/off LED while the right channel's cutoff button is on.
 */
class RightCutoffLedListener implements ValueListener {
	final ConsoleSurface console;

	RightCutoffLedListener(final ConsoleSurface console) {
		this.console = console;
	}

	public void apply(final int value) {
		console.setLedState(ConsoleSurface.note54, value == 1);
	}
}
