/*
 * Routes a deck's MIDI cue control to its SoundPlayer: values at midiMax or above press the cue,
 * lower values release it.
 */
package solvato;

/**
 * Three-button cue of a deck: pressing holds the cue (playing from the cue point while held), releasing stops at the cue point again.
 */
class CueHoldBinding extends ActionHandler {
	final MidiControllerBase controller;

	CueHoldBinding(final MidiControllerBase controller) {
		this.controller = controller;
	}

	@Override
	public void handle(final MidiEvent event, final int deck) {
		final SoundPlayer player = controller.getPlayer(deck);
		if (event.getData2() >= controller.midiMax) {
			player.cueDown();
		} else if (player.isCueHeld()) {
			// Reached only while the cue is held, so a low value without an earlier hold leaves
			// playback alone.
			player.stopCueAndResetPitch();
		}
	}
}
