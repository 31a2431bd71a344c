/*
 * Sets one console LED from the button it listens to, addressing it with a MidiMessage2 this class
 * builds itself rather than a ConsoleSurface constant.
 */
package solvato;

/**
 * Lights the console's right resonance on/off LED while the button it listens to is on.
 * ConsoleSurface hangs it on the right channel's flanger button.
 */
class RightResonanceLedListener implements ValueListener {
	final ConsoleSurface console;

	/** the right resonance button's note, which the console has no constant for */
	static final MidiMessage2 RESONANCE_LED = new MidiMessage2(0, MidiConstants.NOTE_ON_STATUS, 61);

	RightResonanceLedListener(final ConsoleSurface console) {
		this.console = console;
	}

	public void apply(final int value) {
		// Only a value of 1 lights it; any other value clears it.
		console.setLedState(RESONANCE_LED, value == 1);
	}
}
