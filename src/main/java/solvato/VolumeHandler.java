/*
 * Defers each volume event to the Swing event thread by queuing a VolumeTask that carries the
 * event and deck.
 */
package solvato;

import javax.swing.SwingUtilities;

class VolumeHandler extends ActionHandler {

	final EksOtusRawController owner;

	VolumeHandler(EksOtusRawController owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handle(MidiEvent event, int deck) {
		VolumeTask task = new VolumeTask(this, event, deck);
		SwingUtilities.invokeLater(task);
	}
}
