/*
 * Presses cue on the group's player only when data2 exceeds the press threshold, so a value equal
 * to the threshold or below it does nothing.
 */
package solvato;

class DeckCuePressHandler extends AbstractMidiAction {

	HerculesDeckController controller;
	
	DeckCuePressHandler(HerculesDeckController controller) {
		this.controller = controller;
	}
	
	@Override
	public void handle(MidiEvent event, int groupId) {
		int data2 = event.getData2();
		
		if (data2 > controller.pressThreshold) {
			controller.getPlayer(groupId).cueDown();
		}
	}
}
