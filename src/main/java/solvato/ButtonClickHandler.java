/*
 * Posts a ButtonClickRunnable for mapIndex only when getData2 reaches controller.midiMax; any
 * smaller value is ignored, so only a full-value message clicks.
 */
package solvato;

import javax.swing.SwingUtilities;

class ButtonClickHandler extends AbstractMidiAction {
	final MidiControllerBase controller;

	ButtonClickHandler(final MidiControllerBase inController) {
		controller = inController;
	}

	@Override
	public void perform(final MidiMessage2 event, final int mapIndex) {
		if (event.getData2() >= controller.midiMax) {
			SwingUtilities.invokeLater(new ButtonClickRunnable(this, mapIndex));
		}
	}
}
