/*
 * On the event thread, deactivates the pitch-up button of the deck at slot.
 */
package solvato;

class ThresholdTriggerOffRunnable implements Runnable {
	final int slot;
	final ThresholdTriggerHandler owner;

	ThresholdTriggerOffRunnable(final ThresholdTriggerHandler inHandler, final int inSlot) {
		owner = inHandler;
		slot = inSlot;
	}

	public void run() {
		owner.controller.getDeck(this.slot).getPitchUpButton().deactivate();
	}
}
