/*
 * Treats each message's data2 as a direction and moves the resonance knob by a fixed step, on the
 * left mixer panel for deck 1 and the right panel for any other deck.
 */
package solvato;

class EffectsResonanceAction extends AbstractMidiAction {

    final MixerControllerMapping mapping;

    EffectsResonanceAction(MixerControllerMapping mapping) {
        this.mapping = mapping;
    }

    @Override
    public void execute(MidiMessage2 midiMessage, int deck) {

        int value = midiMessage.getData2();
        AbstractMixerSlider slider = null;

        if (deck == 1) {
            slider = MixerPanel2.getInstance().getLeftPanel().getResonanceKnob();
        } else {
            slider = MixerPanel2.getInstance().getRightPanel().getResonanceKnob();
        }

        final int max = slider.getMaximum();
        final int min = slider.getMinimum();
        int step = 5;

        // Data2 above 64 steps up by 5, clamped at the maximum: with max 100, a position of 97
        // becomes 100 and 50 becomes 55.
        if (value > 64) { // increment

            if (slider.getValue() >= max-step)
                value = max;
            else
                value = slider.getValue() + step;
        }
        else if (value < 64) { // decrement
                // Data2 below 64 steps down by 5 and floors at 0, so 3 becomes 0 and 20 becomes
                // 15.
                if (slider.getValue() <= step)
                    value = 0;
                else
                    value = slider.getValue() - step;
        }

        slider.setValue(value);
    }
}
