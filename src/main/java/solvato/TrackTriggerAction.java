/*
 * When data2 reaches owner.midiMax, schedules a TrackTriggerTask on the Swing event thread;
 * smaller values do nothing.
 */
package solvato;

import javax.swing.SwingUtilities;

class TrackTriggerAction extends ActionHandler {

	TrackTriggerAction(MidiConsoleBinding obj) {
		this.owner = obj;
	}

	final MidiConsoleBinding owner;

	@Override
	public void handle(MidiEvent event, int index) {
		if (event.getData2() >= owner.midiMax) {
			SwingUtilities.invokeLater(new TrackTriggerTask(this, index));
		}
	}
}
