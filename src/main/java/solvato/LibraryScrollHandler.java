/*
 * Sets the group's gain knob, left for group 1 and right otherwise, directly from data2 through
 * setScaledValue2, so the knob follows an absolute position rather than steps.
 */
package solvato;

class LibraryScrollHandler extends AbstractMidiAction {

	HerculesDeckController controller;
	
	LibraryScrollHandler(HerculesDeckController controller) {
		this.controller = controller;
	}
	
	@Override
	public void handle(MidiEvent event, int groupId) {
		int data2 = event.getData2();
		AbstractMixerSlider slider = null;
		if (groupId == 1)
			slider = MixerPanel2.getInstance().getLeftPanel().getGainKnob();
		else
			slider = MixerPanel2.getInstance().getRightPanel().getGainKnob();
		slider.setScaledValue2(data2);
	}
}
