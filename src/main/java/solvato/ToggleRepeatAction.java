/*
 * Flips a mixer button on a value above the controller's midiCenter, using the left panel for
 * player 1 and the right for any other number. In mode 0 of the static HerculesDeckController.mode
 * it flips the mid kill button, and in mode 1 the cutoff button; other modes and lower values
 * change nothing.
 */
package solvato;

/**
 * Toggle action of the repeat button of the player deck.
 */
class ToggleRepeatAction extends ActionHandler
{


    final HerculesDeckController controller;
    
    
    ToggleRepeatAction(HerculesDeckController herculesDeckController)
    {
        super();
        controller = herculesDeckController;
    }
    
    
    @Override
    public void handleMidiEvent(MidiEvent e, int playerNumber)
    {
        // get the value of MIDI message.
        int d = e.getData2();

        if (playerNumber == 1)
        {
            if (HerculesDeckController.mode == 0)
            {
                ParameterControl repeatbuttonLeft = MixerPanel2.getInstance().getLeftPanel().getMidKillButton();
                
                if (d > controller.midiCenter)
                {
                    // The new state is the inverse of the current one. With a midiCenter of 63,
                    // for example, a value of 127 toggles the button and a value of 0 leaves it
                    // alone.
                    repeatbuttonLeft.setSelected(!repeatbuttonLeft.isSelected());
                }
            }
            else if (HerculesDeckController.mode == 1)
            {
                ParameterControl repeatbuttonLeft = MixerPanel2.getInstance().getLeftPanel().getCutoffButton();
                
                if (d > controller.midiCenter)
                {
                    repeatbuttonLeft.setSelected(!repeatbuttonLeft.isSelected());
                }
            }
        }
        else
        {
            // Every player number other than 1 lands here, so 0 or a negative number also drives
            // the right panel.
            if (HerculesDeckController.mode == 0)
            {
                ParameterControl repeatbuttonRight = MixerPanel2.getInstance().getRightPanel().getMidKillButton();
                
                if (d > controller.midiCenter)
                {
                    repeatbuttonRight.setSelected(!repeatbuttonRight.isSelected());
                }
            }
            else if (HerculesDeckController.mode == 1)
            {
                ParameterControl repeatbuttonRight = MixerPanel2.getInstance().getRightPanel().getCutoffButton();
                
                if (d > controller.midiCenter)
                {
                    repeatbuttonRight.setSelected(!repeatbuttonRight.isSelected());
                }
            }
        }
        
    }
    

}
