/*
 * Pans the two mixer channels in opposite directions from one value: data2 0 sets the left pan to
 * 127 and the right to 0, and data2 127 does the reverse.
 */
package solvato;

class CrossfaderHandler2 extends AbstractMidiAction {

	HerculesDeckController controller;
	
	CrossfaderHandler2(HerculesDeckController controller) {
		this.controller = controller;
	}
	
	@Override
	public void handle(MidiEvent event, int groupId) {
		int data2 = event.getData2();
		MixerPanel2.getInstance().getLeftPanel().getPanSlider().setScaledValue2( 127 - data2);
		MixerPanel2.getInstance().getRightPanel().getPanSlider().setScaledValue2(data2);
	}
}
