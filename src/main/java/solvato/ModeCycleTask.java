/*
 * Advances the static midiMode through 0, 1 and 2 and back, then has the MIDI sender show the
 * matching player, FA or playlist mode; for example 2 becomes (2 + 1) % 3 = 0.
 */
package solvato;

class ModeCycleTask implements Runnable {

	final ThreadSwitchHandler handler;

	ModeCycleTask(final ThreadSwitchHandler handler) {
		this.handler = handler;
	}

	public void run() {
		MidiConsoleBinding.midiMode = (MidiConsoleBinding.midiMode + 1) % 3;
		switch (MidiConsoleBinding.midiMode) {
		case 0:
			MidiManager.getInstance().getSender().showPlayerMode();
			break;
		case 1:
			MidiManager.getInstance().getSender().showFaMode();
			break;
		case 2:
			MidiManager.getInstance().getSender().showPlaylistMode();
			break;
		default:
			break;
		}
	}
}
