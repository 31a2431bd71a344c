/*
 * With the deck over its threshold, loads loop range 2 on any value; otherwise saves cue 2 only
 * when data2 reaches midiCenter.
 */
package solvato;

class HotCue2Trigger extends AbstractMidiAction {

	final MidiPadController owner;

	HotCue2Trigger(MidiPadController owner) {
		this.owner = owner;
	}

	@Override
	public void execute(MidiEvent event, int deck) {
		if (owner.isOverThreshold(deck)) {
			owner.loadLoopRange(deck, 2);
		} else {
			if (event.getData2() >= owner.midiCenter) {
				owner.applyCueSave(deck, 2);
			}
		}
	}
}
