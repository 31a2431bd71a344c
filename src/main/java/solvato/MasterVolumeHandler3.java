/*
 * Sets the master volume slider from each message's data2, passed unchanged to setScaledValue2,
 * whatever the device.
 */
package solvato;

class MasterVolumeHandler3 extends ActionHandler
{
    final HerculesConsoleBinding controller;


    MasterVolumeHandler3(HerculesConsoleBinding controller)
    {
        super();
        this.controller = controller;
    }


    @Override
    public void handleMessage(MidiEvent msg, int dev)
    {
        MasterEffectsPanel.getInstance().getVolumePanel().getVolumeSlider().setScaledValue2(msg.getData2());
    }
}
