/*
 * Turns a MIDI encoder message into a folder-browse step for the given deck.
 */
package solvato;

/**
 * Scrolls the file archive's folder tree by the encoder's offset from the centre.
 */
class TreeViewHandler extends AbstractMidiAction {
	final DenonMixerController controller;

	TreeViewHandler(final DenonMixerController controller) {
		this.controller = controller;
	}

	@Override
	public void perform(final MidiMessage2 message, final int deck) {
		// Example: with midiCenter 64, a data byte of 66 browses 2 steps one way and 62 browses 2
		// steps the other; the centre value itself does nothing.
		final int delta = message.getData2() - controller.midiCenter;
		if (delta != 0) {
			controller.browseFolders(deck, delta);
		}
	}
}
