/*
 * Turns a knob value into a row move in the focused component: data2 at or above midiCenter
 * selects the previous row, below it the next.
 */
package solvato;

class RowNavigationTrigger extends AbstractMidiAction {

	final MidiPadController owner;

	RowNavigationTrigger(MidiPadController owner) {
		this.owner = owner;
	}

	@Override
	public void execute(MidiEvent event, int deck) {
		if (event.getData2() >= owner.midiCenter) {
			// data2 is overwritten so the row action always sees midiFullRange, whatever the
			// direction.
			event.setData2(owner.midiFullRange);
			((AbstractMidiAction) owner.actionMap.get(ActionType.ACTION_PL_SELECT_PREVIOUS_ROW_IN_FOCUSED_COMPONENT))
					.execute(event, deck);
		} else {
			event.setData2(owner.midiFullRange);
			((AbstractMidiAction) owner.actionMap.get(ActionType.ACTION_PL_SELECT_NEXT_ROW_IN_FOCUSED_COMPONENT))
					.execute(event, deck);
		}
	}

}
