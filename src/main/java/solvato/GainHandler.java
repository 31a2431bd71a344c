/*
 * Passes each gain knob value, unchanged, to the left mixer strip's gain knob for device 1, and to
 * the right strip's gain knob for any other device.
 */
package solvato;

class GainHandler extends ActionHandler
{
    final HerculesConsoleBinding controller;


    GainHandler(HerculesConsoleBinding controller)
    {
        super();
        this.controller = controller;
    }


    @Override
    public void handleMessage(MidiEvent msg, int dev)
    {
        int value = msg.getData2();
        AbstractMixerSlider slider = null;


        if (dev == 1)
        {
            slider = MixerPanel2.getInstance().getLeftPanel().getGainKnob();
        }
        else
        {
           slider = MixerPanel2.getInstance().getRightPanel().getGainKnob();
        }

        slider.setScaledValue2(value);
    }
}
