/*
 * Applies one pitch fader value on the Swing event thread, either committing the deck's pitch
 * slider or setting it from the inverted MIDI value and the mixer's centre.
 */
package solvato;

class PitchFaderUpdate2 implements Runnable {
	PitchFaderUpdate2(PitchFaderListener2 controller, MidiMessage2 message, int deck) {
		this.owner = controller;
		this.message = message;
		this.deckIndex = deck;
	}

	final PitchFaderListener2 owner;
	final MidiMessage2 message;
	final int deckIndex;

	public void run() {
		// The fader is inverted; the middle position resets the pitch.
		int val = Math.min(127, Math.max(0, 127 - this.message.getData2()));
		int pitchValue = val;
		// Only an input of exactly 64 lands here, because 127 - 64 = 63. Input 0 gives 127, input
		// 127 gives 0, and anything above 127 is clamped to 0 before this test.
		if (val == 63) {
			this.owner.outer.getPlayer(this.deckIndex).getPitchSlider().commit();
		} else {
			this.owner.outer.getPlayer(this.deckIndex).getPitchSlider()
					.setPitchFromMidi(Math.abs(pitchValue), this.owner.outer.midiCenter);
		}
	}
}
