/*
 * When the incoming event's data2 reaches owner.midiMax, queues an AltClickLedTask on the Swing
 * event thread.
 */
package solvato;

import javax.swing.SwingUtilities;

class AltClickLedAction extends ActionHandler {

	AltClickLedAction(MidiConsoleBinding obj) {
		this.owner = obj;
	}

	final MidiConsoleBinding owner;

	@Override
	public void handle(MidiEvent event, int index) {
		if (event.getData2() >= owner.midiMax) {
			SwingUtilities.invokeLater(new AltClickLedTask(this, index, event));
		}
	}
}
