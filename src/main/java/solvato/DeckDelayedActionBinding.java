/*
 * On a press, queues a PlaylistRefreshTask built with this binding on the Swing event thread.
 */
package solvato;

import javax.swing.SwingUtilities;

/**
 * Moves the focus to the file archive's group tree.
 */
class DeckDelayedActionBinding extends ActionHandler {
	final MidiControllerBase controller;

	DeckDelayedActionBinding(final MidiControllerBase controller) {
		this.controller = controller;
	}

	@Override
	public void handle(final MidiEvent event, final int deck) {
		// Values below midiMax do nothing.
		if (event.getData2() >= controller.midiMax) {
			SwingUtilities.invokeLater(new PlaylistRefreshTask(this));
		}
	}
}
