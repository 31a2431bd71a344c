/*
 * On the event thread, deactivates the pitch-up button of the deck at slot.
 */
package solvato;

class ResetStateRunnable implements Runnable {
	final int slot;
	final ResetStateHandler owner;

	ResetStateRunnable(final ResetStateHandler inHandler, final int inSlot) {
		owner = inHandler;
		slot = inSlot;
	}

	public void run() {
		owner.controller.getDeck(this.slot).getPitchUpButton().deactivate();
	}
}
