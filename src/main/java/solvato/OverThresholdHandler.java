/*
 * Posts an OverThresholdRunnable for mapIndex only when getData2 is strictly above midiCenter; a
 * value equal to midiCenter, or any lower one, is ignored.
 */
package solvato;

import javax.swing.SwingUtilities;

class OverThresholdHandler extends AbstractMidiAction {
	final MidiControllerBase controller;

	OverThresholdHandler(final MidiControllerBase inController) {
		controller = inController;
	}

	@Override
	public void perform(final MidiMessage2 event, final int mapIndex) {
		if (event.getData2() > controller.midiCenter) {
			SwingUtilities.invokeLater(new OverThresholdRunnable(this, mapIndex));
		}
	}
}
