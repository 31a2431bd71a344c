/*
 * When data2 is at least owner.midiMax, queues a ClickLedTask on the Swing event thread; lower
 * values are ignored.
 */
package solvato;

import javax.swing.SwingUtilities;

class ClickLedAction extends ActionHandler {

	ClickLedAction(MidiConsoleBinding obj) {
		this.owner = obj;
	}

	final MidiConsoleBinding owner;

	@Override
	public void handle(MidiEvent event, int index) {
		if (event.getData2() >= owner.midiMax) {
			SwingUtilities.invokeLater(new ClickLedTask(this, index, event));
		}
	}
}
