/*
 * Acts only when the second data byte is at or above the controller's maximum, so lower values do
 * nothing. It then makes the deck's player load the next song.
 */
package solvato;

/**
 * Loads the next track of the deck's playlist.
 */
class TrackForwardAction extends ActionHandler {
	final MidiControllerBase controller;

	TrackForwardAction(final MidiControllerBase controller) {
		this.controller = controller;
	}

	@Override
	public void handle(final MidiEvent event, final int deck) {
		if (event.getData2() >= controller.midiMax) {
			controller.getPlayer(deck).loadNextSong();
		}
	}
}
