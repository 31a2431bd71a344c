/*
 * On a press at or above midiCenter, refreshes the deck's effect LEDs and its track LEDs, then
 * mirrors the vinyl toggle into both Ctrl91 LEDs and each deck button into its Ctrl96 LED; lower
 * values do nothing.
 */
package solvato;

class SecondDeckLoadTrigger extends AbstractMidiAction {

	final DenonSc2000Controller owner;

	SecondDeckLoadTrigger(DenonSc2000Controller owner) {
		this.owner = owner;
	}

	@Override
	public void execute(MidiEvent event, int deck) {
		if (event.getData2() >= owner.midiCenter) {
			owner.refreshEffectLeds(deck);
			owner.updateDeckLeds(deck,
					DualSoundPlayer.getInstance().getPlayer(deck).getTrack());
			owner.setLedState(owner.deck1Ctrl91, owner.vinylToggle.isSelected());
			owner.setLedState(owner.deck2Ctrl91, owner.vinylToggle.isSelected());
			owner.setLedState(owner.deck1Ctrl96,
					owner.leftDeckButton.isSelected());
			owner.setLedState(owner.deck2Ctrl96,
					owner.rightDeckButton.isSelected());
		}
	}

}
