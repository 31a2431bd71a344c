/*
 * For the sampler controller, loads loop range 3 on any value when the deck is over its threshold;
 * otherwise saves cue 3 only when data2 reaches midiCenter.
 */
package solvato;

class NgHotCue3Trigger extends AbstractMidiAction {

	final MidiSamplerController owner;

	NgHotCue3Trigger(MidiSamplerController owner) {
		this.owner = owner;
	}

	@Override
	public void execute(MidiEvent event, int deck) {
		if (owner.isOverThreshold(deck)) {
			owner.loadLoopRange(deck, 3);
		} else {
			if (event.getData2() >= owner.midiCenter) {
				owner.applyCueSave(deck, 3);
			}
		}
	}

}
