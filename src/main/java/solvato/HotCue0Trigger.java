/*
 * With the deck over its threshold, loads loop range 0 on any value; otherwise saves cue 0 only
 * when data2 reaches midiCenter.
 */
package solvato;

class HotCue0Trigger extends AbstractMidiAction {

	final MidiPadController owner;

	HotCue0Trigger(MidiPadController owner) {
		this.owner = owner;
	}

	@Override
	public void execute(MidiEvent event, int deck) {
		if (owner.isOverThreshold(deck)) {
			owner.loadLoopRange(deck, 0);
		} else {
			if (event.getData2() >= owner.midiCenter) {
				owner.applyCueSave(deck, 0);
			}
		}
	}
}
