/*
 * Clicks the controller's low kill button for the deck once data2 reaches midiMax.
 */
package solvato;

/**
 * Switches the low kill of the deck's mixer channel.
 */
class DeckToggleLowKillBinding extends ActionHandler {
	final MidiControllerBase controller;

	DeckToggleLowKillBinding(final MidiControllerBase controller) {
		this.controller = controller;
	}

	@Override
	public void handle(final MidiEvent event, final int deck) {
		if (event.getData2() >= controller.midiMax) {
			final javax.swing.AbstractButton button = deck == 1 ? controller.eqLowKillButtonLeft : controller.eqLowKillButtonRight;
			// The field may be null, and then the press is dropped. Deck 1 uses the left field and
			// any other deck uses the right one.
			if (button != null) {
				button.doClick();
			}
		}
	}
}
