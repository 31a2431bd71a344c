/*
 * On a press whose data2 reaches midiMax, queues FocusRowTask on the Swing event thread; lower
 * values are ignored.
 */
package solvato;

import javax.swing.SwingUtilities;

class FocusRowHandler extends ActionHandler {

	final MidiConsoleBinding mixer;

	FocusRowHandler(final MidiConsoleBinding mixer) {
		super();
		this.mixer = mixer;
	}

	@Override
	public void handle(final MidiEvent event, final int i) {
		if (event.getData2() >= mixer.midiMax) {
			SwingUtilities.invokeLater(new FocusRowTask(this));
		}
	}
}
