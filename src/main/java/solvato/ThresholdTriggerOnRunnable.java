/*
 * On the event thread, calls activate(false) on the pitch-up button of the deck at slot.
 */
package solvato;

class ThresholdTriggerOnRunnable implements Runnable {
	final int slot;
	final ThresholdTriggerHandler owner;

	ThresholdTriggerOnRunnable(final ThresholdTriggerHandler inHandler, final int inSlot) {
		owner = inHandler;
		slot = inSlot;
	}

	public void run() {
		owner.controller.getDeck(this.slot).getPitchUpButton().activate(false);
	}
}
