/*
 * Run on the event thread, resets the pitch slider of the deck at slot through resetValue.
 */
package solvato;

class BranchHighRunnable implements Runnable {
	final int slot;
	final ThresholdBranchHandler owner;

	BranchHighRunnable(final ThresholdBranchHandler inHandler, final int inSlot) {
		owner = inHandler;
		slot = inSlot;
	}

	public void run() {
		owner.controller.getDeck(this.slot).getPitchSlider().resetValue();
	}
}
