/*
 * Nudges the flanger slider of the left mixer panel for deck 1, or of the right panel for any
 * other deck, by a step of 5 per knob event.
 */
package solvato;

class SecondGainNudgeTrigger extends AbstractMidiAction {

	final DenonSc2000Controller owner;

	SecondGainNudgeTrigger(DenonSc2000Controller owner) {
		this.owner = owner;
	}

	@Override
	public void execute(MidiEvent v, int deck) {
		int value = v.getData2();
		AbstractMixerSlider slider = null;
		if (deck == 1) {
			slider = MixerPanel2.getInstance().getLeftPanel().getFlangerSlider();
		} else {
			slider = MixerPanel2.getInstance().getRightPanel().getFlangerSlider();
		}
		int max = slider.getMaximum();
		slider.getMinimum();
		int step = 5;
		// Below 64 steps up to at most max, above 64 steps down to at least 0; with max 100 a
		// current value of 97 jumps to 100, and data2 of exactly 64 skips both branches so 64
		// itself is set.
		if (value < 64) {
			// step up, clamping to the maximum
			if (slider.getValue() >= (max - step)) {
				value = max;
			} else {
				value = slider.getValue() + step;
			}
		} else if (value > 64) {
			// step down, clamping to zero
			if (slider.getValue() <= step) {
				value = 0;
			} else
				value = slider.getValue() - step;
		}
		slider.setValue(value);
	}
}
