/*
 * With the deck over its threshold, loads loop range 1 on any value; otherwise saves cue 1 only
 * when data2 reaches midiCenter.
 */
package solvato;

class HotCue1Trigger extends AbstractMidiAction {

	final MidiPadController owner;

	HotCue1Trigger(MidiPadController owner) {
		this.owner = owner;
	}

	@Override
	public void execute(MidiEvent event, int deck) {
		if (owner.isOverThreshold(deck)) {
			owner.loadLoopRange(deck, 1);
		} else {
			if (event.getData2() >= owner.midiCenter) {
				owner.applyCueSave(deck, 1);
			}
		}
	}

}
