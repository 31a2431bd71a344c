/*
 * On a press whose data2 reaches midiMax, starts a new thread running LibraryTriggerTask; each
 * press gets its own thread.
 */
package solvato;

class LibraryTriggerHandler extends ActionHandler {

	final MidiConsoleBinding mixer;

	LibraryTriggerHandler(final MidiConsoleBinding mixer) {
		super();
		this.mixer = mixer;
	}

	@Override
	public void handle(final MidiEvent event, final int i) {
		if (event.getData2() >= mixer.midiMax) {
			new Thread(new LibraryTriggerTask(this)).start();
		}
	}
}
