/*
 * Ignores the deck and passes the raw data2 value, unscaled, to setCrossfaderValue with false as
 * the second argument.
 */
package solvato;

/**
 * Moves the crossfader to the control value.
 */
class MasterLevelBinding extends ActionHandler {
	final MidiControllerBase controller;

	MasterLevelBinding(final MidiControllerBase controller) {
		this.controller = controller;
	}

	@Override
	public void handle(final MidiEvent event, final int deck) {
		MixerPanel2.getInstance().getCenterPanel().getCrossfader().setCrossfaderValue(event.getData2(), false);
	}
}
