package solvato;

import javax.swing.SwingUtilities;

class PitchFaderListener extends AbstractMidiAction {
	final HerculesRmxReceiver owner;

	PitchFaderListener(HerculesRmxReceiver parent) {
		owner = parent;
	} 

	// Pitch updates are applied on the Swing event thread.
	@Override
	public void onMidiMessage(MidiMessage2 zo, int i) {
		// The message and deck are captured now, because the update runs later on the event
		// thread.
		PitchFaderUpdate runnable = new PitchFaderUpdate(this, zo, i);
		SwingUtilities.invokeLater(runnable);
	}

}
