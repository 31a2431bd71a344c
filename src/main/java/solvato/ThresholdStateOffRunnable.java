/*
 * On the event thread, deactivates the pitch-down button of the deck at slot.
 */
package solvato;

class ThresholdStateOffRunnable implements Runnable {
	final int slot;
	final ThresholdStateHandler owner;

	ThresholdStateOffRunnable(final ThresholdStateHandler inHandler, final int inSlot) {
		owner = inHandler;
		slot = inSlot;
	}

	public void run() {
		owner.controller.getDeck(this.slot).getPitchDownButton().deactivate();
	}
}
