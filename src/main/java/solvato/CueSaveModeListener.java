/*
 * Defers each cue load/save mode control event to the Swing event thread, where a queued
 * CueSaveModeUpdate applies it for the given deck.
 */
package solvato;

import javax.swing.SwingUtilities;

class CueSaveModeListener extends AbstractMidiAction {
	CueSaveModeListener(VestaxTr1MidiMixer controller) {
		this.outer = controller;
	}

	final VestaxTr1MidiMixer outer;

	@Override
	public void onEvent(final MidiMessage2 message, final int player) {
		SwingUtilities.invokeLater(new CueSaveModeUpdate(this, message, player));
	}
}
