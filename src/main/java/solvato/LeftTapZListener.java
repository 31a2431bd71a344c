package solvato;

/**
 * Lights the console's left resonance on/off LED while the left channel's resonance button is on.
 */
class LeftTapZListener implements ValueListener {
	final ConsoleSurface console;

	LeftTapZListener(final ConsoleSurface console) {
		this.console = console;
	}

	public void apply(final int value) {
		console.setLedState(ConsoleSurface.note57, value == 1);
	}
}
