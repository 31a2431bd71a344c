/*
 * Maps each event's second data byte straight onto the master volume slider of the effects panel,
 * using that slider's setScaledValue2 conversion.
 */
package solvato;

class BrowserScrollHandler extends AbstractMidiAction {

	HerculesDeckController controller;
	
	BrowserScrollHandler(HerculesDeckController controller) {
		this.controller = controller;
	}
	
	@Override
	public void handle(MidiEvent event, int groupId) {
		MasterEffectsPanel.getInstance().getVolumePanel().getVolumeSlider().setScaledValue2(event.getData2());
	}
}
