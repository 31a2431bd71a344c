/*
 * Drives deck mapIndex's pitch-up button: a value of midiMax or more activates it once, gated by
 * deckActive[mapIndex - 1], while a lower value deactivates it and clears the flag;
 * StateSetHandler and ResetStateHandler use the same flag.
 */
package solvato;

import javax.swing.SwingUtilities;

class ThresholdTriggerHandler extends AbstractMidiAction {
	final MidiControllerBase controller;

	ThresholdTriggerHandler(final MidiControllerBase inController) {
		controller = inController;
	}

	@Override
	public void perform(final MidiMessage2 event, final int mapIndex) {
		if (event.getData2() >= controller.midiMax) {
			if (!controller.deckActive[mapIndex - 1]) {
				SwingUtilities.invokeLater(new ThresholdTriggerOnRunnable(this, mapIndex));
				controller.deckActive[mapIndex - 1] = true;
			}
		} else {
			SwingUtilities.invokeLater(new ThresholdTriggerOffRunnable(this, mapIndex));
			controller.deckActive[mapIndex - 1] = false;
		}
	}
}
