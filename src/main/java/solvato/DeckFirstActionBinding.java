/*
 * Calls onJogTouched for any message on the control, whatever its data2, so a release value also
 * counts as a touch.
 */
package solvato;

/**
 * Jog wheel touched: marks the deck's jog as touched, which starts a scratch in vinyl mode.
 */
class DeckFirstActionBinding extends ActionHandler {
	final MidiControllerBase controller;

	DeckFirstActionBinding(final MidiControllerBase controller) {
		this.controller = controller;
	}

	@Override
	public void handle(final MidiEvent event, final int deck) {
		controller.onJogTouched(deck);
	}
}
