package solvato;

/** Sets the effects mode of a deck when one of the console's
* effect buttons is pressed.
*/
class EffectsModeAction extends AbstractMidiAction {
	
	final RadiusMidiController controller;

	EffectsModeAction(RadiusMidiController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void handleMessage(MidiMessage2 message, int deck) {
		int note = message.getData1();
		// Only a second data byte of 127 counts, and other values are ignored. The literals match
		// EFFECTS_MODE_FLANGER, FILTER and RESONANCE; unknown notes change nothing.
		if (message.getData2() == 127) {
			if (note == 0x27) {
				controller.radiusPreferences.setEffectsMode(1, deck);
			}
			else if (note == 0x2D) {
				controller.radiusPreferences.setEffectsMode(0, deck);
			}
			else if (note == 0x3) {
				controller.radiusPreferences.setEffectsMode(2, deck);
			}
		}
	}

}
