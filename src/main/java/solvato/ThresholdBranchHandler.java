/*
 * Splits on midiCenter: getData2 below it queues a BranchLowRunnable that activates the pitch
 * slider, and a value equal or above queues a BranchHighRunnable that resets it, both for deck
 * mapIndex.
 */
package solvato;

import javax.swing.SwingUtilities;

class ThresholdBranchHandler extends AbstractMidiAction {
	final MidiControllerBase controller;

	ThresholdBranchHandler(final MidiControllerBase inController) {
		controller = inController;
	}

	@Override
	public void perform(final MidiMessage2 event, final int mapIndex) {
		if (event.getData2() < controller.midiCenter) {
			SwingUtilities.invokeLater(new BranchLowRunnable(this, mapIndex));
		} else {
			SwingUtilities.invokeLater(new BranchHighRunnable(this, mapIndex));
		}
	}
}
