/*
 * On the event thread, nudges the waveform view of the deck at slot by the negated gain of its
 * owning listener.
 */
package solvato;

class GainDecreaseRunnable implements Runnable {
	final int slot;
	final GainAdjustListener owner;

	GainDecreaseRunnable(final GainAdjustListener inListener, final int inSlot) {
		owner = inListener;
		slot = inSlot;
	}

	public void run() {
		owner.controller.getDeck(this.slot).getWaveformView().nudgeByPercent(-owner.gain);
	}
}
