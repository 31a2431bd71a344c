/*
 * A MIDI action that toggles a deck's function-key mode through the controller it holds.
 */
package solvato;

/**
 * Switches the function keys of the deck between their two modes on each press.
 */
class SwitchFunctionKeysAction extends AbstractMidiAction {
	final DenonMixerController controller;

	SwitchFunctionKeysAction(final DenonMixerController controller) {
		this.controller = controller;
	}

	@Override
	public void perform(final MidiMessage2 message, final int deck) {
		// Only a second data byte at or above the controller's midiMax toggles, so one message at
		// that level flips the mode once and lower values do nothing.
		if (message.getData2() >= controller.midiMax) {
			controller.toggleFunctionKeysMode(deck);
		}
	}
}
