/*
 * Handles a MIDI event by moving the focus to the playlist of the deck that is not the
 * controller's focused player.
 */
package solvato;

/**
 * Moves the focus to the playlist of the other deck.
 */
class TableFocusSwitcher extends ActionHandler {
	final MidiControllerBase controller;

	TableFocusSwitcher(final MidiControllerBase controller) {
		this.controller = controller;
	}

	@Override
	public void handle(final MidiEvent event, final int deck) {
		// Values below midiMax are ignored; when the focused player is neither deck, the left deck
		// gets the focus.
		if (event.getData2() >= controller.midiMax) {
			final SoundPlayer focused = controller.getFocusedPlayer2();
			final SoundPlayer other = focused == controller.getLeftDeck() ? controller.getRightDeck()
					: controller.getLeftDeck();
			other.focusPlaylist();
		}
	}
}
