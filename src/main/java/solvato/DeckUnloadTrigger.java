/*
 * On every event, queues DeckUnloadTask for deck i and clears loadedDecks[i - 1] at once, before
 * the task runs, letting DeckLoadedTrigger fire again.
 */
package solvato;

import javax.swing.SwingUtilities;

class DeckUnloadTrigger extends ActionHandler {

	final MidiConsoleBinding mixer;

	DeckUnloadTrigger(final MidiConsoleBinding mixer) {
		super();
		this.mixer = mixer;
	}

	@Override
	public void handle(final MidiEvent event, final int i) {
		SwingUtilities.invokeLater(new DeckUnloadTask(this, i));
		mixer.loadedDecks[i - 1] = false;
	}
}
