/*
 * Queues a DeckStopTask for mapIndex only when getData2 is at least midiMax; all lower values are
 * ignored.
 */
package solvato;

import javax.swing.SwingUtilities;

class ThresholdListener extends AbstractMidiAction {
	final boolean pressed;
	final MidiControllerBase controller;

	ThresholdListener(final MidiControllerBase inController, final boolean inPressed) {
		controller = inController;
		pressed = inPressed;
	}

	@Override
	public void perform(final MidiMessage2 event, final int mapIndex) {
		if (event.getData2() >= controller.midiMax) {
			SwingUtilities.invokeLater(new DeckStopTask(this, mapIndex));
		}
	}
}
