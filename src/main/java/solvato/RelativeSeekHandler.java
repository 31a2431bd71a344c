/*
 * Posts a TrackSeekRunnable holding mapIndex and the message, so the deck's pitch slider is set
 * from the MIDI value on the event thread.
 */
package solvato;

import javax.swing.SwingUtilities;

class RelativeSeekHandler extends AbstractMidiAction {
	final MidiControllerBase controller;

	RelativeSeekHandler(final MidiControllerBase inController) {
		controller = inController;
	}

	@Override
	public void perform(final MidiMessage2 event, final int mapIndex) {
		SwingUtilities.invokeLater(new TrackSeekRunnable(this, mapIndex, event));
	}
}
