/*
 * Handles each MIDI message by posting an ApplicationActionRunnable with that message to the Swing
 * event thread; mapIndex is ignored.
 */
package solvato;

import javax.swing.SwingUtilities;

class ApplicationActionHandler extends AbstractMidiAction {
	final MidiControllerBase controller;

	ApplicationActionHandler(final MidiControllerBase inController) {
		controller = inController;
	}

	@Override
	public void perform(final MidiMessage2 event, final int mapIndex) {
		SwingUtilities.invokeLater(new ApplicationActionRunnable(this, event));
	}
}
