/*
 * On the event thread, calls activate(false) on the pitch-down button of the deck at slot.
 */
package solvato;

class ThresholdStateOnRunnable implements Runnable {
	final int slot;
	final ThresholdStateHandler owner;

	ThresholdStateOnRunnable(final ThresholdStateHandler inHandler, final int inSlot) {
		owner = inHandler;
		slot = inSlot;
	}

	public void run() {
		owner.controller.getDeck(this.slot).getPitchDownButton().activate(false);
	}
}
