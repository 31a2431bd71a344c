/*
 * Toggles the console's sample cue mode preference between 0 and 1 when the bound console message
 * arrives.
 */
package solvato;

class SampleCueModeAction extends AbstractMidiAction {
	
	final RadiusMidiController controller;

	SampleCueModeAction(RadiusMidiController controller){
		super();
		this.controller = controller;
	}

	@Override
	public void handleMessage(MidiMessage2 message, int deck) {
		// Only data value 0 acts. A stored mode of 0 becomes 1, and any other mode becomes 0.
		if (message.getData2() == 0) {
			if (controller.radiusPreferences.getSampleCueMode() == 0)
				controller.radiusPreferences.setSampleCueMode(1);
			else
				controller.radiusPreferences.setSampleCueMode(0);
		}
	}

}
