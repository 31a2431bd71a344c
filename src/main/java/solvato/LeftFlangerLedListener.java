/*
 * Each apply calls console.setLedState with the note49 constant, passing true only for a value of
 * exactly 1.
 */
package solvato;

/**
 * Lights the console's left flanger on/off LED while the button it listens to is on.
 * ConsoleSurface hangs it on the left channel's resonance button.
 */
class LeftFlangerLedListener implements ValueListener {
	final ConsoleSurface console;

	LeftFlangerLedListener(final ConsoleSurface console) {
		this.console = console;
	}

	public void apply(final int value) {
		console.setLedState(ConsoleSurface.note49, value == 1);
	}
}
