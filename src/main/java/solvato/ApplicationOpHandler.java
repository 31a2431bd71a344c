/*
 * Posts an ApplicationOpRunnable carrying the MIDI message to the Swing event thread for every
 * message; mapIndex is not used.
 */
package solvato;

import javax.swing.SwingUtilities;

class ApplicationOpHandler extends AbstractMidiAction {
	final MidiControllerBase controller;

	ApplicationOpHandler(final MidiControllerBase inController) {
		controller = inController;
	}

	@Override
	public void perform(final MidiMessage2 event, final int mapIndex) {
		SwingUtilities.invokeLater(new ApplicationOpRunnable(this, event));
	}
}
