/*
 * When data2 reaches owner.midiMax, queues a TrackToggleTask on the Swing event thread; lower
 * values are ignored.
 */
package solvato;

import javax.swing.SwingUtilities;

class TrackToggleAction extends ActionHandler {

	TrackToggleAction(MidiConsoleBinding obj) {
		this.owner = obj;
	}

	final MidiConsoleBinding owner;

	@Override
	public void handle(MidiEvent event, int index) {
		if (event.getData2() >= owner.midiMax) {
			SwingUtilities.invokeLater(new TrackToggleTask(this, index));
		}
	}
}
