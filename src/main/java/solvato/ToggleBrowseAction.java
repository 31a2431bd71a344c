/*
 * Flips a mixer button when the data byte is above the controller's midiCenter, using the left
 * panel for player 1 and the right panel for every other player number. The static
 * HerculesDeckController.mode picks the button: the high kill button in mode 0 and the flanger
 * button in mode 1. In any other mode, and for values at or below midiCenter, nothing changes.
 */
package solvato;

/**
 * Toggle triggers browse button of the player deck.
 */
class ToggleBrowseAction extends ActionHandler
{


    final HerculesDeckController controller;
    
    
    ToggleBrowseAction(HerculesDeckController herculesDeckController)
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
                ParameterControl browsebuttonLeft = MixerPanel2.getInstance().getLeftPanel().getHighKillButton();
                
                if (d > controller.midiCenter)
                {
                    // The new state is the inverse of the current one, so two qualifying presses
                    // return the button to where it began.
                    browsebuttonLeft.setSelected(!browsebuttonLeft.isSelected());
                }
            }
            else if (HerculesDeckController.mode == 1)
            {
                ParameterControl browsebuttonLeft = MixerPanel2.getInstance().getLeftPanel().getFlangerButton();
                
                if (d > controller.midiCenter)
                {
                    browsebuttonLeft.setSelected(!browsebuttonLeft.isSelected());
                }
            }
        }
        else
        {
            // Any player number other than 1, including 0 or negative values, reaches the right
            // panel.
            if (HerculesDeckController.mode == 0)
            {
                ParameterControl browsebuttonRight = MixerPanel2.getInstance().getRightPanel().getHighKillButton();
                
                if (d > controller.midiCenter)
                {
                    browsebuttonRight.setSelected(!browsebuttonRight.isSelected());
                }
            }
            else if (HerculesDeckController.mode == 1)
            {
                ParameterControl browsebuttonRight = MixerPanel2.getInstance().getRightPanel().getFlangerButton();
                
                if (d > controller.midiCenter)
                {
                    browsebuttonRight.setSelected(!browsebuttonRight.isSelected());
                }
            }
        }
        
    }
    

}
