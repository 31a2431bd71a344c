/*
 * Acts only when the message's second data byte reaches midiMax and the deck is not active, so a
 * press on a playing deck does nothing.
 */
package solvato;

/**
 * Starts a deck at once from where it stands, without going back to the cue point.
 */
class DirectPlayAction extends ActionHandler {
	final MidiControllerBase controller;

	DirectPlayAction(final MidiControllerBase controller) {
		this.controller = controller;
	}

	@Override
	public void handle(final MidiEvent event, final int deck) {
		if (event.getData2() >= controller.midiMax) {
			final SoundPlayer player = controller.getPlayer(deck);
			if (!player.isActive()) {
				player.startPlayback(true, false);
			}
		}
	}
}
