/*
 * Toggles a low-band button on a mixer strip on each press (data2 above midiCenter). Device 1 uses
 * the left strip and any other device the right. With eqMode 0 the low kill button flips; with
 * eqMode 1 the resonance button flips instead. Releases change nothing, and neither does any other
 * eqMode.
 */
package solvato;

class LowKillHandler extends ActionHandler
{
    final HerculesConsoleBinding controller;


    LowKillHandler(HerculesConsoleBinding controller)
    {
        super();
        this.controller = controller;
    }


    @Override
    public void handleMessage(MidiEvent msg, int dev)
    {
        int value = msg.getData2();


        if (dev == 1)
        {
            if (HerculesConsoleBinding.eqMode == 0)
            {
                ParameterControl control = MixerPanel2.getInstance().getLeftPanel().getLowKillButton();

                if (value > controller.midiCenter)
                {
                    // The button is toggled rather than set from data2, so one press and release
                    // flips its state once.
                    control.setSelected(!control.isSelected());
                }
            }
            else if (HerculesConsoleBinding.eqMode == 1)
            {
                ParameterControl control = MixerPanel2.getInstance().getLeftPanel().getResonanceButton();

                if (value > controller.midiCenter)
                {
                    control.setSelected(!control.isSelected());
                }

            }
        }
        else
        {
            if (HerculesConsoleBinding.eqMode == 0)
            {
                ParameterControl control = MixerPanel2.getInstance().getRightPanel().getLowKillButton();

                if (value > controller.midiCenter)
                {
                    control.setSelected(!control.isSelected());
                }

            }
            else if (HerculesConsoleBinding.eqMode == 1)
            {
                ParameterControl control = MixerPanel2.getInstance().getRightPanel().getResonanceButton();

                if (value > controller.midiCenter)
                {
                    control.setSelected(!control.isSelected());
                }
            }
        }
    }
}
