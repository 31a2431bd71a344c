package solvato;

/**
 * Lights the console's left flanger on/off LED while the left channel's flanger button is on.
 */
class LeftTapXListener implements ValueListener {
	final ConsoleSurface console;

	LeftTapXListener(final ConsoleSurface console) {
		this.console = console;
	}

	public void apply(final int value) {
		console.setLedState(ConsoleSurface.note49, value == 1);
	}
}
