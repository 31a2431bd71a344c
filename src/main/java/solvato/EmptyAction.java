/*
 * When data2 reaches owner.midiMax, queues an EmptyTask, which does nothing, on the Swing event
 * thread.
 */
package solvato;

import javax.swing.SwingUtilities;

class EmptyAction extends ActionHandler {


	EmptyAction(MidiConsoleBinding obj) {
		this.owner = obj;
	}


	final MidiConsoleBinding owner;

	@Override
	public void handle(MidiEvent event, int index) {
		if (event.getData2() >= owner.midiMax) {
			SwingUtilities.invokeLater(new EmptyTask(this));
		}
	}
}
