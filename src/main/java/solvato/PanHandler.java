/*
 * Drives both strips' pan sliders from one control, mirrored. Data2 0 gives left 127 and right 0,
 * 127 gives left 0 and right 127, and 64 gives 63 and 64.
 */
package solvato;

class PanHandler extends ActionHandler
{
    final HerculesConsoleBinding controller;


    PanHandler(HerculesConsoleBinding controller)
    {
        super();
        this.controller = controller;
    }


    @Override
    public void handleMessage(MidiEvent msg, int dev)
    {
        int value = msg.getData2();

        MixerPanel2.getInstance().getLeftPanel().getPanSlider().setScaledValue2(127 - value);
        MixerPanel2.getInstance().getRightPanel().getPanSlider().setScaledValue2(value);
    }
}
