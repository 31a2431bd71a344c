/*
 * On the event thread, nudges the waveform view of the worker's deck slot by the worker's gain.
 */
package solvato;

class ValueUpdateRunnable implements Runnable {
	final ValueUpdateWorker owner;

	ValueUpdateRunnable(final ValueUpdateWorker inWorker) {
		owner = inWorker;
	}

	public void run() {
		owner.controller.getDeck(owner.slot).getWaveformView().nudgeByPercent(owner.gain);
	}
}
