/*
 * Acts only when the event's second data byte reaches the controller's maximum, so lower values
 * are ignored. It then resets the deck's playback.
 */
package solvato;

/**
 * Goes back to the start of the deck's track.
 */
class TrackBackwardAction extends ActionHandler {
	final MidiControllerBase controller;

	TrackBackwardAction(final MidiControllerBase controller) {
		this.controller = controller;
	}

	@Override
	public void handle(final MidiEvent event, final int deck) {
		if (event.getData2() >= controller.midiMax) {
			controller.getPlayer(deck).resetPlayback();
		}
	}
}
