/*
 * Turns each value from the button it is attached to into an on/off call for one fixed console
 * note, so the LED follows that button.
 */
package solvato;

/**
 * Lights the console's right flanger on/off LED while the button it listens to is on.
 * ConsoleSurface hangs it on the right channel's resonance button.
 */
class RightFlangerLedListener implements ValueListener {
	final ConsoleSurface console;

	RightFlangerLedListener(final ConsoleSurface console) {
		this.console = console;
	}

	public void apply(final int value) {
		// A value of 1 sets the LED on; every other value, including 0, sets it off.
		console.setLedState(ConsoleSurface.note53, value == 1);
	}
}
