/*
 * Keeps the deck's monitor toggle in step with a MIDI value, using setSelected rather than a
 * click.
 */
package solvato;

/**
 * Monitor switch with a value: the deck is monitored while the value is at or above midiMax.
 */
class DeckDeferredValueBinding extends ActionHandler {
	final MidiControllerBase controller;

	DeckDeferredValueBinding(final MidiControllerBase controller) {
		this.controller = controller;
	}

	@Override
	public void handle(final MidiEvent event, final int deck) {
		final MonitorToggleButton button = deck == 1 ? controller.monitorButtonLeft : controller.monitorButtonRight;
		// The controller's monitor button may be null, and then the message is dropped.
		if (button != null) {
			button.setSelected(event.getData2() >= controller.midiMax);
		}
	}
}
