/*
 * On the first event for 1-based deck i, queues DeckTrackStartTask and sets loadedDecks[i - 1];
 * later events do nothing until DeckUnloadTrigger clears that entry.
 */
package solvato;

import javax.swing.SwingUtilities;

class DeckLoadedTrigger extends ActionHandler {

	final MidiConsoleBinding mixer;

	DeckLoadedTrigger(final MidiConsoleBinding mixer) {
		super();
		this.mixer = mixer;
	}

	@Override
	public void handle(final MidiEvent event, final int i) {
		if (!mixer.loadedDecks[i - 1]) {
			SwingUtilities.invokeLater(new DeckTrackStartTask(this, i));
			mixer.loadedDecks[i - 1] = true;
		}
	}
}
