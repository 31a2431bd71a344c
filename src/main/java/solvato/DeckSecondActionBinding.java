/*
 * Runs for any value. releaseJog is called before the deck's jogTouched entry is set to false, so
 * it runs while the old flag is still in place.
 */
package solvato;

/**
 * Jog wheel released: ends the deck's jog.
 */
class DeckSecondActionBinding extends ActionHandler {
	final MidiControllerBase controller;

	DeckSecondActionBinding(final MidiControllerBase controller) {
		this.controller = controller;
	}

	@Override
	public void handle(final MidiEvent event, final int deck) {
		controller.releaseJog(deck);
		controller.jogTouched.put(deck, false);
	}
}
