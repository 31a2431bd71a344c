/*
 * Queues deactivation of deck mapIndex's pitch-up button and clears deckActive[mapIndex - 1]
 * immediately on the calling thread; mapIndex is 1-based, so mapIndex 1 clears element 0.
 */
package solvato;

import javax.swing.SwingUtilities;

class ResetStateHandler extends AbstractMidiAction {
	final MidiControllerBase controller;

	ResetStateHandler(final MidiControllerBase inController) {
		controller = inController;
	}

	@Override
	public void perform(final MidiMessage2 event, final int mapIndex) {
		SwingUtilities.invokeLater(new ResetStateRunnable(this, mapIndex));
		controller.deckActive[mapIndex - 1] = false;
	}
}
