/*
 * On a press of midiMax or more, toggles play on the deck's player only when it is active and not
 * paused; in any other state the deck is left alone.
 */
package solvato;

/**
 * Pauses a playing deck.
 */
class PauseAction extends ActionHandler {
	final MidiControllerBase controller;

	PauseAction(final MidiControllerBase controller) {
		this.controller = controller;
	}

	@Override
	public void handle(final MidiEvent event, final int deck) {
		if (event.getData2() >= controller.midiMax) {
			final SoundPlayer player = controller.getPlayer(deck);
			if (player.isActive() && !player.getModel().isPaused()) {
				player.getPlayButton().togglePlay();
			}
		}
	}
}
