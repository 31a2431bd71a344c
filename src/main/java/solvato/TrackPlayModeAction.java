/*
 * Turns the jog value into a signed step and passes it to one of three controller methods. Which
 * one depends on the deck's jog mode and on whether its player is active.
 */
package solvato;

/**
 * The jog wheel of a deck: its relative value (1 and up turns forward, 127 and down turns back)
 * scratches in vinyl jog mode, bends the pitch while the deck plays and searches otherwise.
 */
class TrackPlayModeAction extends AbstractMidiAction {
	final NumarkDj2goMidiHandler controller;

	TrackPlayModeAction(final NumarkDj2goMidiHandler controller) {
		this.controller = controller;
	}

	@Override
	public void perform(final MidiMessage2 message, final int deck) {
		final int value = message.getData2();
		// Values above the center wrap to negative steps: 127 gives -1 and 126 gives -2, while 3
		// stays 3.
		final int delta = value > controller.midiCenter ? value - 128 : value;
		// A step of 0 means no movement, so nothing is sent.
		if (delta == 0) {
			return;
		}
		if (MidiControllerBase.getJogMode(deck) == MidiControllerBase.JOG_MODE_VINYL) {
			controller.vinylJog(deck, delta);
		} else if (controller.getPlayer(deck).isActive()) {
			controller.pitchJog(deck, delta);
		} else {
			controller.searchJog(deck, delta);
		}
	}
}
