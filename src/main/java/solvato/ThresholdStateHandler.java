/*
 * Drives deck mapIndex's pitch-down button from one control: a value of midiMax or more activates
 * it only if deckActive[mapIndex - 1] is false, then sets that flag, while any lower value queues
 * deactivation on every message and clears the flag.
 */
package solvato;

import javax.swing.SwingUtilities;

class ThresholdStateHandler extends AbstractMidiAction {
	final MidiControllerBase controller;

	ThresholdStateHandler(final MidiControllerBase inController) {
		controller = inController;
	}

	@Override
	public void perform(final MidiMessage2 event, final int mapIndex) {
		if (event.getData2() >= controller.midiMax) {
			if (!controller.deckActive[mapIndex - 1]) {
				SwingUtilities.invokeLater(new ThresholdStateOnRunnable(this, mapIndex));
				controller.deckActive[mapIndex - 1] = true;
			}
		} else {
			SwingUtilities.invokeLater(new ThresholdStateOffRunnable(this, mapIndex));
			controller.deckActive[mapIndex - 1] = false;
		}
	}
}
