/*
 * Queues a SelectStateTask on the Swing event thread for every event, whatever the value of data2.
 */
package solvato;

import javax.swing.SwingUtilities;

class SelectStateAction extends ActionHandler {

	SelectStateAction(MidiConsoleBinding obj) {
		this.owner = obj;
	}

	final MidiConsoleBinding owner;

	@Override
	public void handle(MidiEvent event, int index) {
		SwingUtilities.invokeLater(new SelectStateTask(this, index, event));
	}
}
