/*
 * Starts the deck's loop at the 1 range; when the loop is already selected at that range, the one
 * click ends it.
 */
package solvato;

class LoopRange1Action extends ActionHandler {

	LoopRange1Action(MidiConsoleBinding obj) {
		this.owner = obj;
	}

	final MidiConsoleBinding owner;

	@Override
	public void handle(MidiEvent event, int index) {
		LoopBeatButton beatButton = owner.getDeck(index).getLoopBeatButton();
		// A loop that is on at any other range is clicked off before the range changes and the
		// click below.
		if (beatButton.isSelected() && beatButton.getRange() != LoopRange.LOOP_RANGE_1) {
			beatButton.doClick(0);
		}
		beatButton.setRange(LoopRange.LOOP_RANGE_1);
		beatButton.doClick(0);
	}
}
