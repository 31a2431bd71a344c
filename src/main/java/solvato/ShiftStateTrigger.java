/*
 * Sets shiftHeld from data2: below 64 counts as held, so 0 sets true and 127 sets false.
 */
package solvato;

class ShiftStateTrigger extends AbstractMidiAction {

	final MidiPadController owner;

	ShiftStateTrigger(MidiPadController owner) {
		this.owner = owner;
	}

	@Override
	public void execute(MidiEvent event, int deck) {
		owner.shiftHeld = event.getData2() < 64;
	}

}
