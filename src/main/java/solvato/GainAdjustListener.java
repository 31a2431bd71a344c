/*
 * Turns a MIDI value into a waveform nudge of the fixed gain for deck mapIndex: getData2 strictly
 * above midiCenter nudges by +gain, while a value equal to or below midiCenter nudges by -gain, so
 * the center value itself counts as a decrease.
 */
package solvato;

import javax.swing.SwingUtilities;

class GainAdjustListener extends AbstractMidiAction {
	final double gain;
	final MidiControllerBase controller;

	GainAdjustListener(final MidiControllerBase inController, final double inGain) {
		controller = inController;
		gain = inGain;
	}

	@Override
	public void perform(final MidiMessage2 event, final int mapIndex) {
		if (event.getData2() > controller.midiCenter) {
			SwingUtilities.invokeLater(new GainIncreaseRunnable(this, mapIndex));
		} else {
			SwingUtilities.invokeLater(new GainDecreaseRunnable(this, mapIndex));
		}
	}
}
