/*
 * Run on the event thread, calls activate on the pitch slider of the deck at slot.
 */
package solvato;

class BranchLowRunnable implements Runnable {
	final int slot;
	final ThresholdBranchHandler owner;

	BranchLowRunnable(final ThresholdBranchHandler inHandler, final int inSlot) {
		owner = inHandler;
		slot = inSlot;
	}

	public void run() {
		owner.controller.getDeck(this.slot).getPitchSlider().activate();
	}
}
