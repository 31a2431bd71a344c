/*
 * Clicks the deck's loop on at the 8 range, or off if the loop is already selected at 8.
 */
package solvato;

class LoopRange8Action extends ActionHandler {
	
	LoopRange8Action(MidiConsoleBinding obj) {
		this.owner = obj;
	}
	
	final MidiConsoleBinding owner;
	
	@Override
	public void handle(MidiEvent event, int index) {
		LoopBeatButton beatButton = owner.getDeck(index).getLoopBeatButton();
		// This earlier click stops a loop running at some other range before the range changes to
		// 8.
		if (beatButton.isSelected() && beatButton.getRange() != LoopRange.LOOP_RANGE_8)
			beatButton.doClick(0);
		beatButton.setRange(LoopRange.LOOP_RANGE_8);
		beatButton.doClick(0);
	}

}
