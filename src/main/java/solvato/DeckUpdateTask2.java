/*
 * Runnable that applies one pitch fader value to a deck. Deck 1 uses channelOneKey and any other
 * number uses channelTwoKey; that key is lit only when data2 equals midiCenter, and then the
 * deck's pitch slider takes the value.
 */
package solvato;

class DeckUpdateTask2 implements Runnable {
	final MidiEvent value;

	final int deckNumber;

	final PitchFaderAction2 owner;

	DeckUpdateTask2(final PitchFaderAction2 owner, final MidiEvent value, final int deckNumber) {
		super();
		this.owner = owner;
		this.value = value;
		this.deckNumber = deckNumber;
	}

	@Override
	public void run() {
		final int value2 = value.getData2();
		if (deckNumber == 1)
			owner.handler.setLed(owner.handler.channelOneKey, value2 == owner.handler.midiCenter);
		else
			owner.handler.setLed(owner.handler.channelTwoKey, value2 == owner.handler.midiCenter);
		owner.handler.getDeck(deckNumber).getPitchSlider().setPitchFromMidi(value2, owner.handler.midiCenter);
	}
}
