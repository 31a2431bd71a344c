/*
 * Moves the flanger slider of the left mixer panel (deck 1) or the right one by 5 per event,
 * treating the hardware knob as a relative encoder.
 */
package solvato;

class LevelAdjustAction extends AbstractMidiAction {

    LevelAdjustAction(NumarkDj2goMidiHandler midiControllerNumark) {
        this.handler = midiControllerNumark;
    }

    final NumarkDj2goMidiHandler handler;

    @Override
    public void perform(MidiEvent e, int deckIndex) {
        AbstractMixerSlider slider = null;
        // Unlike cutoff and resonance, the raw value is used, so data2 above 64 steps up.
        int midiValue = e.getData2();
        if (deckIndex == 1) {
            slider = MixerPanel2.getInstance().getLeftPanel().getFlangerSlider();
        } else {
            slider = MixerPanel2.getInstance().getRightPanel().getFlangerSlider();
        }
        int max = slider.getMaximum();
        int min = slider.getMinimum();
        
        int denom = 5;
        // Example: data2 70 with the slider at 40 gives 45, and at max - 5 or above it gives max;
        // below 64 it steps down to no less than 0, and exactly 64 sets the slider to 64.
        if (midiValue > 64) {
            if (slider.getValue() >= max - denom) {
                midiValue = max;
            } else {
                midiValue = slider.getValue() + denom;
            }
        } else if (midiValue < 64) {
            if (slider.getValue() <= denom) {
                midiValue = 0;
            } else {
                midiValue = slider.getValue() - denom;
            }
        }
        slider.setValue(midiValue);
    }
}
