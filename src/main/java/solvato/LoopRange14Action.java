/*
 * Moves the deck's loop-beat button to the 1/4 range and starts the loop; if it is already on at
 * 1/4, the single click turns it off.
 */
package solvato;

class LoopRange14Action extends ActionHandler {
	
	LoopRange14Action(MidiConsoleBinding obj) {
		this.owner = obj;
	}
	
	final MidiConsoleBinding owner;
	
	@Override
	public void handle(MidiEvent event, int index) {
		LoopBeatButton beatButton = owner.getDeck(index).getLoopBeatButton();
		// The first click stops a loop running at another range, so the click below starts it
		// again at 1/4.
		if (beatButton.isSelected() && beatButton.getRange() != LoopRange.LOOP_RANGE_1_4)
			beatButton.doClick(0);
		beatButton.setRange(LoopRange.LOOP_RANGE_1_4);
		beatButton.doClick(0);
	}

}
