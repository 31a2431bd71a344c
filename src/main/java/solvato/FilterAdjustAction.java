/*
 * Moves the resonance knob of the left mixer panel (deck 1) or the right one by 5 per event, so
 * the hardware knob works as a relative encoder rather than setting an absolute position.
 */
package solvato;

class FilterAdjustAction extends AbstractMidiAction {

    FilterAdjustAction(NumarkDj2goMidiHandler midiControllerNumark) {
        this.handler = midiControllerNumark;
    }

    final NumarkDj2goMidiHandler handler;

    @Override
    public void perform(MidiEvent e, int deckIndex) {
        AbstractMixerSlider slider = null;
        // data2 is inverted: data2 1 gives 126 and steps up, and data2 127 gives 0 and steps down.
        int midiValue = Math.abs(Math.min(127, Math.max(0, (127 - e.getData2()))));
        if (deckIndex == 1) {
            slider = MixerPanel2.getInstance().getLeftPanel().getResonanceKnob();
        } else {
            slider = MixerPanel2.getInstance().getRightPanel().getResonanceKnob();
        }
        int max = slider.getMaximum();
        int min = slider.getMinimum();

        // A step up stops at the maximum and a step down stops at 0; exactly 64 (data2 63) matches
        // neither branch and sets the knob to 64.
        int denom = 5;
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
