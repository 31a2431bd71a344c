/*
 * Clicks the deck's mute button only when data2 reaches midiMax, so smaller values and releases
 * are ignored. Any deck other than 1 uses the right button, and a missing button is skipped.
 */
package solvato;

/**
 * Switches the mute of the deck's mixer channel.
 */
class MasterToggleBinding extends ActionHandler {
	final MidiControllerBase controller;

	MasterToggleBinding(final MidiControllerBase controller) {
		this.controller = controller;
	}

	@Override
	public void handle(final MidiEvent event, final int deck) {
		if (event.getData2() >= controller.midiMax) {
			final javax.swing.AbstractButton button = deck == 1 ? controller.muteButtonLeft : controller.muteButtonRight;
			if (button != null) {
				button.doClick();
			}
		}
	}
}
