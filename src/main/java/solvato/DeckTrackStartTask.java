/*
 * Runnable queued by DeckLoadedTrigger that calls activate(false) on deck i's pitch down button,
 * reaching the player through the trigger's mixer.
 */
package solvato;

class DeckTrackStartTask implements Runnable {

	final int i;
	final DeckLoadedTrigger trigger;

	DeckTrackStartTask(final DeckLoadedTrigger trigger, final int i) {
		this.trigger = trigger;
		this.i = i;
	}

	public void run() {
		final DeckLoadedTrigger trigger = this.trigger;
		final int i = this.i;
		trigger.mixer.getPlayer(i).getPitchDownButton().activate(false);
	}
}
