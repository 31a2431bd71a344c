/*
 * Maps a MIDI event for a deck to opening that deck's player menu, acting only when the event's
 * second data value reaches the controller's maximum.
 */
package solvato;

/**
 * Opens the deck's menu.
 */
class ShowMenuAction extends ActionHandler {
	final MidiControllerBase controller;

	ShowMenuAction(final MidiControllerBase controller) {
		this.controller = controller;
	}

	@Override
	public void handle(final MidiEvent event, final int deck) {
		// Any value below controller.midiMax is ignored, so only an event whose second data value
		// is at or above it opens the menu of the player for this deck index.
		if (event.getData2() >= controller.midiMax) {
			controller.getPlayer(deck).showMenu(true);
		}
	}
}
