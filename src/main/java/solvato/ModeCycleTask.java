package solvato;

class ModeCycleTask implements Runnable {

	final ThreadSwitchHandler handler;

	ModeCycleTask(final ThreadSwitchHandler handler) {
		this.handler = handler;
	}

	public void run() {
		// Cycles 0, 1, 2, then back to 0. The search, add and load handlers read midiMode to
		// choose search, archive or playlist actions.
		MidiConsoleBinding.midiMode = (MidiConsoleBinding.midiMode + 1) % 3;
		switch (MidiConsoleBinding.midiMode) {
		case 0:
			ControllerHost.getInstance().getModeIndicator().showSearchMode();
			break;
		case 1:
			ControllerHost.getInstance().getModeIndicator().showArchiveMode();
			break;
		case 2:
			ControllerHost.getInstance().getModeIndicator().showPlaylistMode();
			break;
		default:
			break;
		}
	}
}
