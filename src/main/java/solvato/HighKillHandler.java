/*
 * Handles one console button for the two mixer panels: handleMessage reads the message's second
 * data byte, picks the left or right panel by device number and the control by the shared
 * HerculesConsoleBinding.eqMode, and flips that control's selection when the byte is above the
 * binding's midiCenter.
 */
package solvato;

class HighKillHandler extends ActionHandler
{
    final HerculesConsoleBinding controller;


    HighKillHandler(HerculesConsoleBinding controller)
    {
        super();
        this.controller = controller;
    }


    /**
     * Toggles a high kill on press only; a release does nothing. Device 1 drives the left mixer
     * panel and any other device the right. eqMode 0 selects the first kill control and 1 the
     * second; any other eqMode ignores the message.
     */
    @Override
    public void handleMessage(MidiEvent msg, int dev)
    {
        int value = msg.getData2();


        if (dev == 1)
        {
            if (HerculesConsoleBinding.eqMode == 0)
            {
                ParameterControl control = MixerPanel2.getInstance().getLeftPanel().getHighKillButton();

                // Only a value above midiCenter counts as a press, so the matching release message
                // leaves the control as it is and each press flips it once.
                if (value > controller.midiCenter)
                {
                    control.setSelected(!control.isSelected());
                }
            }
            else if (HerculesConsoleBinding.eqMode == 1)
            {
                // In eqMode 1 the same button flips the panel's flanger button instead of its high
                // kill.
                ParameterControl control = MixerPanel2.getInstance().getLeftPanel().getFlangerButton();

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
                ParameterControl control = MixerPanel2.getInstance().getRightPanel().getHighKillButton();

                if (value > controller.midiCenter)
                {
                    control.setSelected(!control.isSelected());
                }
            }
            else if (HerculesConsoleBinding.eqMode == 1)
            {
                ParameterControl control = MixerPanel2.getInstance().getRightPanel().getFlangerButton();

                if (value > controller.midiCenter)
                {
                    control.setSelected(!control.isSelected());
                }
            }
        }
    }
}
