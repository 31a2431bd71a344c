/*
 * Each message moves the chosen slider by a fixed step of 5, clamped to the range 0 to the
 * slider's maximum. How far the data value is from 64 does not change the step size, only its
 * direction.
 */
package solvato;

/**
 * Turns the controller's flanger encoder into flanger-slider steps of 5; deck 1 drives the left
 * mixer panel, any other deck the right. Above 64 steps up, below 64 steps down.
 */
class FilterKnobHandler extends AbstractMidiAction {
    final DenonMixerController controller;

    FilterKnobHandler(DenonMixerController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void perform(MidiMessage2 e, int deck) {
        int value = e.getData2();
        AbstractMixerSlider slider = null;

        if (deck == 1) {
            slider = MixerPanel2.getInstance().getLeftPanel().getFlangerSlider();
        } else {
            slider = MixerPanel2.getInstance().getRightPanel().getFlangerSlider();
        }

        int max = slider.getMaximum();
        int step = 5;

        // E.g. with max 100 and data 70, a slider at 50 goes to 55, while one at 97 goes to 100
        // rather than 102.
        if (value > 64) {
            if (slider.getValue() >= max - step)
                value = max;
            else
                value = slider.getValue() + step;
        } else if (value < 64) {
            // E.g. with data 60, a slider at 3 goes to 0 rather than -2.
            if (slider.getValue() <= step)
                value = 0;
            else
                value = slider.getValue() - step;
        }

        slider.setValue(value);
    }
}
