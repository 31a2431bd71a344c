/*
 * On the event thread, resets the pitch slider value of the deck at slot.
 */
package solvato;

class OverThresholdRunnable implements Runnable {
	final int slot;
	final OverThresholdHandler owner;

	OverThresholdRunnable(final OverThresholdHandler inHandler, final int inSlot) {
		owner = inHandler;
		slot = inSlot;
	}

	public void run() {
		owner.controller.getDeck(this.slot).getPitchSlider().resetValue();
	}
}
