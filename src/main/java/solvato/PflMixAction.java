/*
 * Splits a value from 0 to 127 into two monitor knob levels that always add up to 100; value 64
 * gives 6400 / 127 = 50 on the left and 50 on the right.
 */
package solvato;

/**
 * Pre-listen mix: splits the volume between the two decks by the control value (left at the top, right at the bottom).
 */
class PflMixAction extends ActionHandler {
	final MidiControllerBase controller;

	PflMixAction(final MidiControllerBase controller) {
		this.controller = controller;
	}

	@Override
	public void handle(final MidiEvent event, final int deck) {
		final int leftVolume = event.getData2() * 100 / 127;
		MixerPanel2.getInstance().getLeftPanel().getMonitorKnob().setValue(leftVolume);
		MixerPanel2.getInstance().getRightPanel().getMonitorKnob().setValue(100 - leftVolume);
	}
}
