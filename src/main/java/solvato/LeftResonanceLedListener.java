/*
 * Each apply calls console.setLedState with the note57 constant, passing true only for a value of
 * exactly 1 and false for any other.
 */
package solvato;

/**
 * Lights the console's left resonance on/off LED while the button it listens to is on.
 * ConsoleSurface hangs it on the left channel's flanger button.
 */
class LeftResonanceLedListener implements ValueListener {
	final ConsoleSurface console;

	LeftResonanceLedListener(final ConsoleSurface console) {
		this.console = console;
	}

	public void apply(final int value) {
		console.setLedState(ConsoleSurface.note57, value == 1);
	}
}
