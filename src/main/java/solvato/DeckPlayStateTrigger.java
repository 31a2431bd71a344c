/*
 * Records per deck whether data2 reached midiCenter, then redraws that deck's sample-slot LEDs
 * from the updated map.
 */
package solvato;

class DeckPlayStateTrigger extends AbstractMidiAction {

	final MidiPadController owner;

	DeckPlayStateTrigger(MidiPadController owner) {
		this.owner = owner;
	}

	@Override
	public void execute(MidiEvent event, int deck) {
		boolean over = event.getData2() >= owner.midiCenter;
		owner.deckSecondModes.put(deck, over);
		owner.refreshSampleSlotLeds(deck);
	}
}
