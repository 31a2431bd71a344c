package solvato;

/**
 * Lights the console's right flanger on/off LED while the right channel's flanger button is on.
 */
class RightTapXListener implements ValueListener {
	final ConsoleSurface console;

	RightTapXListener(final ConsoleSurface console) {
		this.console = console;
	}

	public void apply(final int value) {
		console.setLedState(ConsoleSurface.note53, value == 1);
	}
}
