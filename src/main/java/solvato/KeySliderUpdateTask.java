/*
 * Runnable queued by FaderPositionHandler while the key slider preference is active; it makes the
 * same setPitchFromMidi(value, 64) call on the deck's pitch slider.
 */
package solvato;

class KeySliderUpdateTask implements Runnable {
	
	final int deck;
	final int value;
	
	final FaderPositionHandler outer;
	
	KeySliderUpdateTask(FaderPositionHandler outer, int deck, int value) {
		this.outer = outer;
		this.deck = deck;
		this.value = value;
	}

	@Override
	public void run() {
		outer.mixer.getPlayer(deck).getPitchSlider().setPitchFromMidi(value, 64);
	}
}
