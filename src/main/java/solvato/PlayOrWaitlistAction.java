/*
 * A MIDI press handler that loads the playlist's selected file into the given deck once the second
 * data byte reaches the surface's midiMax.
 */
package solvato;

/**
 * Loads the track selected in the playlist into the deck.
 */
class PlayOrWaitlistAction extends AbstractMidiAction {
	final ConsoleSurface controller;

	PlayOrWaitlistAction(final ConsoleSurface controller) {
		this.controller = controller;
	}

	@Override
	public void perform(final MidiMessage2 message, final int deck) {
		if (message.getData2() >= controller.midiMax) {
			controller.loadSelectedPlaylistFile(deck);
		}
	}
}
