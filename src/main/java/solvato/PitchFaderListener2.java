/*
 * Defers each pitch fader event to the Swing event thread, where a queued PitchFaderUpdate2
 * applies it to that deck's pitch slider.
 */
package solvato;

import javax.swing.SwingUtilities;

class PitchFaderListener2 extends AbstractMidiAction {

	PitchFaderListener2(VestaxTr1MidiMixer controller) {
		this.outer = controller;
	}

	final VestaxTr1MidiMixer outer;

	@Override
	public void onEvent(final MidiMessage2 message, final int player) {
		SwingUtilities.invokeLater(new PitchFaderUpdate2(this, message, player));
	}
}
