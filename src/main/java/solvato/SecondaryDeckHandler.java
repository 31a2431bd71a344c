/*
 * Posts a DeckStopTask2 for mapIndex to the Swing event thread on every message, regardless of its
 * data value.
 */
package solvato;

import javax.swing.SwingUtilities;

class SecondaryDeckHandler extends AbstractMidiAction {
	final MidiControllerBase controller;

	SecondaryDeckHandler(final MidiControllerBase inController) {
		controller = inController;
	}

	@Override
	public void perform(final MidiMessage2 event, final int mapIndex) {
		SwingUtilities.invokeLater(new DeckStopTask2(this, mapIndex));
	}
}
