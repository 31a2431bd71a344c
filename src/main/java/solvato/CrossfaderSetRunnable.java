/*
 * Carries a precomputed 0..200 value onto the Swing event thread, where run passes it to the
 * slider's setScaledValueAndFlag with the flag false.
 */
package solvato;

class CrossfaderSetRunnable implements Runnable {
	final double value;
	final CrossfaderSlider slider;

	CrossfaderSetRunnable( CrossfaderSlider slider, double value ) {
		this.slider = slider;
		this.value = value;
	}

	public void run() {
		slider.setScaledValueAndFlag(value, false);
	}
}
