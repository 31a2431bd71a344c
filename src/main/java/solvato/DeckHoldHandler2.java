/*
 * With shift held it loads loop range 2 for the group and returns, whatever the value; otherwise a
 * value at or above the press threshold applies cue save 2.
 */
package solvato;

class DeckHoldHandler2 extends AbstractMidiAction {

	DenonSc2000Controller controller;
	
	DeckHoldHandler2(DenonSc2000Controller controller) {
		this.controller = controller;
	}
	
	@Override
	public void handle(MidiEvent event, int groupId) {
		if (controller.isShiftHeld(groupId)) {
			controller.loadLoopRange(groupId, 2);
			return;
		}

		int data2 = event.getData2();
		if (data2 >= controller.pressThreshold) {
			controller.applyCueSave(groupId, 2);
		}
	}
}
