/*
 * Runnable queued by DeckUnloadTrigger that deactivates deck i's pitch down button, the
 * counterpart of DeckTrackStartTask's activate call.
 */
package solvato;

class DeckUnloadTask implements Runnable {

	final int i;
	final DeckUnloadTrigger trigger;

	DeckUnloadTask(final DeckUnloadTrigger trigger, final int i) {
		this.trigger = trigger;
		this.i = i;
	}

	public void run() {
		final DeckUnloadTrigger trigger = this.trigger;
		final int i = this.i;
		trigger.mixer.getPlayer(i).getPitchDownButton().deactivate();
	}
}
