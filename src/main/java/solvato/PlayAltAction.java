/*
 * A MIDI press handler: when the event's second data byte reaches the controller's midiMax, the
 * given deck's play button toggles, and lower values do nothing.
 */
package solvato;

/**
 * Play/pause of a deck on each press.
 */
class PlayAltAction extends ActionHandler {
	final MidiControllerBase controller;

	PlayAltAction(final MidiControllerBase controller) {
		this.controller = controller;
	}

	@Override
	public void handle(final MidiEvent event, final int deck) {
		if (event.getData2() >= controller.midiMax) {
			controller.getPlayer(deck).getPlayButton().togglePlay();
		}
	}
}
