/*
 * Passes the incoming data 2 value through setScaledValue2 to the mid EQ slider of the mixer's
 * left panel when the index is 1, and of the right panel for any other index.
 */
package solvato;

class EqMidAction extends AbstractMidiAction {

    EqMidAction(MidiControllerBase controller)    {
        super();
        this.controller = controller;
    }

    @Override
    public void onAction(MidiMessage2 midiMessage, int i)    {
        int value = midiMessage.getData2();
        AbstractMixerSlider slider = null;

        if(i == 1)
            slider = MixerPanel2.getInstance().getLeftPanel().getEqMid();
        else
            slider = MixerPanel2.getInstance().getRightPanel().getEqMid();

        slider.setScaledValue2(value);
    }

    final MidiControllerBase controller;
}
