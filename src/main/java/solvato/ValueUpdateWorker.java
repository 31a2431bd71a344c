/*
 * Uses a SwingWorker background thread only to post a ValueUpdateRunnable to the event thread,
 * returning true at once without waiting for the nudge to run.
 */
package solvato;

import javax.swing.SwingUtilities;

import org.jdesktop.swingworker.SwingWorker;

class ValueUpdateWorker extends SwingWorker {
	final int slot;
	final double gain;
	final MidiControllerBase controller;

	ValueUpdateWorker(final MidiControllerBase inController, final int inSlot, final double inGain) {
		controller = inController;
		slot = inSlot;
		gain = inGain;
	}

	protected Object doInBackground() {
		SwingUtilities.invokeLater(new ValueUpdateRunnable(this));
		return true;
	}
}
