package solvato;

/**
 * Lights the console's right resonance on/off LED while the right channel's resonance button is on.
 */
class RightTapZListener implements ValueListener {
	final ConsoleSurface console;

	/** the right resonance button's note, which the console has no constant for */
	static final MidiMessage2 RESONANCE_LED = new MidiMessage2(0, MidiConstants.NOTE_ON_STATUS, 61);

	RightTapZListener(final ConsoleSurface console) {
		this.console = console;
	}

	public void apply(final int value) {
		console.setLedState(RESONANCE_LED, value == 1);
	}
}
