/*
 * On the event thread, calls seekForward on getSeekForwardButton() of the deck at slot.
 */
package solvato;

class DeckRunnable implements Runnable {
	final int slot;
	final DeckHandler owner;

	DeckRunnable(final DeckHandler inHandler, final int inSlot) {
		owner = inHandler;
		slot = inSlot;
	}

	public void run() {
		owner.controller.getDeck(this.slot).getSeekForwardButton().seekForward();
	}
}
