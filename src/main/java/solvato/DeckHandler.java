/*
 * Posts a DeckRunnable for mapIndex to the Swing event thread on every message, whatever its data
 * values are.
 */
package solvato;

import javax.swing.SwingUtilities;

class DeckHandler extends AbstractMidiAction {
	final MidiControllerBase controller;

	DeckHandler(final MidiControllerBase inController) {
		controller = inController;
	}

	@Override
	public void perform(final MidiMessage2 event, final int mapIndex) {
		SwingUtilities.invokeLater(new DeckRunnable(this, mapIndex));
	}
}
