/*
 * Handles a deck's MIDI message. When the second data byte reaches the controller's midiMax, it
 * clicks that deck's resonance button, so the button's own listeners do the switching.
 */
package solvato;

/**
 * Switches the resonance of the deck's mixer channel on or off.
 */
class DeckToggleResonanceBinding extends ActionHandler {
	final MidiControllerBase controller;

	DeckToggleResonanceBinding(final MidiControllerBase controller) {
		this.controller = controller;
	}

	@Override
	public void handle(final MidiEvent event, final int deck) {
		if (event.getData2() >= controller.midiMax) {
			// Deck 1 takes the left button and any other deck number takes the right one; a
			// missing button is skipped.
			final javax.swing.AbstractButton button = deck == 1 ? controller.resonanceButtonLeft : controller.resonanceButtonRight;
			if (button != null) {
				button.doClick();
			}
		}
	}
}
