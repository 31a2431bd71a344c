/*
 * On the event thread, clicks the play button of the deck at slot with doClick and a zero press
 * time.
 */
package solvato;

class ButtonClickRunnable implements Runnable {
	final int slot;
	final ButtonClickHandler owner;

	ButtonClickRunnable(final ButtonClickHandler inHandler, final int inSlot) {
		owner = inHandler;
		slot = inSlot;
	}

	public void run() {
		owner.controller.getDeck(this.slot).getPlayButton().doClick(0);
	}
}
