/*
 * Selects the indexed deck's pitch switch button when data2 reaches owner.midiMax, and deselects
 * it otherwise.
 */
package solvato;

class SelectStateTask implements Runnable {

	final int index;
	final MidiEvent event;
	final SelectStateAction action;

	SelectStateTask(SelectStateAction action, int index, MidiEvent event) {
		this.action = action;
		this.index = index;
		this.event = event;
	}

	@Override
	public void run() {
		// A release, with data2 below midiMax, therefore clears the selection rather than leaving
		// it as it was.
		action.owner.getDeck(index).getPitchSwitchButton()
				.setSelected(event.getData2() >= action.owner.midiMax);
	}

}
