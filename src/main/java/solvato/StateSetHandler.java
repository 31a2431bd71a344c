/*
 * Activates deck mapIndex's pitch-up button once per active period: deckActive[mapIndex - 1]
 * blocks repeats and is set true on the calling thread after queuing, until a handler such as
 * ResetStateHandler clears it.
 */
package solvato;

import javax.swing.SwingUtilities;

class StateSetHandler extends AbstractMidiAction {
	final MidiControllerBase controller;

	StateSetHandler(final MidiControllerBase inController) {
		controller = inController;
	}

	@Override
	public void perform(final MidiMessage2 event, final int mapIndex) {
		if (!controller.deckActive[mapIndex - 1]) {
			SwingUtilities.invokeLater(new StateSetRunnable(this, mapIndex));
			controller.deckActive[mapIndex - 1] = true;
		}
	}
}
