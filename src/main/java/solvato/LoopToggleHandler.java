/*
 * Mirrors the control onto the fading controller's loop button: it is selected while data2 exceeds
 * the press threshold and deselected otherwise, so a release clears it.
 */
package solvato;

class LoopToggleHandler extends AbstractMidiAction {

	HerculesDeckController controller;
	
	LoopToggleHandler(HerculesDeckController controller) {
		this.controller = controller;
	}

	@Override
	public void handle(MidiEvent event, int groupId) {
		int data2 = event.getData2();
		MixerPanel2.getInstance().getCenterPanel().getFadingController().getLoopButton().setSelected(data2 > controller.pressThreshold);
	}
}
