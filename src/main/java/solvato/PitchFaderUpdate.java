/*
 * Runs on the Swing thread to set a deck's pitch slider from the fader value reversed within
 * 0..127, so data2 100 becomes 27.
 */
package solvato;

class PitchFaderUpdate implements Runnable {
	final MidiMessage2 event;

	final int deck;
	final PitchFaderListener owner;

	PitchFaderUpdate(PitchFaderListener parent, MidiMessage2 zo, int i) {
		owner = parent;
		event = zo;
		deck = i;
	} 

	public void run() {
		int off = Math.abs(Math.min(127, Math.max(0, 127 - (event.getData2()))));

		owner.owner.getDeck(deck).getPitchSlider().setPitchFromMidi(off,
				owner.owner.midiCenter);
	}
}
