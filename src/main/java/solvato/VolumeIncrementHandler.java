/*
 * Treats the volume control as relative: device 1 nudges the left fader and any other device
 * nudges the right.
 */
package solvato;

class VolumeIncrementHandler extends ActionHandler
{
    final HerculesConsoleBinding controller;


    VolumeIncrementHandler(HerculesConsoleBinding controller)
    {
        super();
        this.controller = controller;
    }


    @Override
    public void handleMessage(MidiEvent msg, int dev)
    {
        int value = msg.getData2();
        VolumeFader fader = null;


        if (dev == 1)
        {
            fader = MixerPanel2.getInstance().getLeftPanel().getVolumeFader();
        }
        else
        {
            
            fader = MixerPanel2.getInstance().getRightPanel().getVolumeFader();
        }

        
        // A strip without a fader ignores the message.
        if (fader == null)
        {
            return;
        }


        // Values below 64 nudge up by 500, and 64 and above nudge down by 500, whatever the size
        // of the turn, so 1 and 63 give the same step.
        if (value < 64)
        {
            fader.nudge(500d);
        }
        else
        {
            fader.nudge(-500d);
        }
    }
}
