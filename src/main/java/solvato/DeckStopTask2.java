/*
 * Runnable that calls snapPitch(false) on deck i's pitch slider, reaching the player through the
 * SecondaryDeckHandler's controller.
 */
package solvato;

class DeckStopTask2 implements Runnable {

	final int i;
	final SecondaryDeckHandler handler;

	DeckStopTask2(final SecondaryDeckHandler handler, final int i) {
		this.handler = handler;
		this.i = i;
	}

	public void run() {
		final SecondaryDeckHandler handler = this.handler;
		final int i = this.i;
		handler.controller.getPlayer(i).getPitchSlider().snapPitch(false);
	}
}
