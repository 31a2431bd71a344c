package solvato;

/**
 * Toggle action for the shuffle button of the player deck.
 */
class ToggleShuffleAction extends ActionHandler
{


    final HerculesDeckController controller;
    
    
    ToggleShuffleAction(HerculesDeckController herculesDeckController)
    {
        super();
        controller = herculesDeckController;
    }
    
    
    @Override
    public void handleMidiEvent(MidiEvent e, int playerNumber)
    {
        // get the value of MIDI message.
        int d = e.getData2();

        // Player 1 maps to the left panel. Any other player number, including 0 or -1, goes to the
        // right panel.
        if (playerNumber == 1)
        {
            // Mode 0 uses the normal shuffle button and mode 1 the hybrid one. In any other mode
            // neither button changes.
            if (HerculesDeckController.mode == 0)
            {
                ParameterControl shufflebuttonLeft = MixerPanel2.getInstance().getLeftPanel().getLowKillButton();

                // The button flips only on values above midiCenter. A press followed by its
                // release therefore toggles once, not twice.
                if (d > controller.midiCenter)
                {
                    shufflebuttonLeft.setSelected(!shufflebuttonLeft.isSelected());
                }
            }
            else if (HerculesDeckController.mode == 1)
            {
                ParameterControl shufflebuttonLeft = MixerPanel2.getInstance().getLeftPanel().getResonanceButton();
                
                if (d > controller.midiCenter)
                {
                    shufflebuttonLeft.setSelected(!shufflebuttonLeft.isSelected());
                }
            }
        }
        else
        {
            if (HerculesDeckController.mode == 0)
            {
                ParameterControl shufflebuttonRight = MixerPanel2.getInstance().getRightPanel().getLowKillButton();
                
                if (d > controller.midiCenter)
                {
                    shufflebuttonRight.setSelected(!shufflebuttonRight.isSelected());
                }
            }
            else if (HerculesDeckController.mode == 1)
            {
                ParameterControl shufflebuttonRight = MixerPanel2.getInstance().getRightPanel().getResonanceButton();
                
                if (d > controller.midiCenter)
                {
                    shufflebuttonRight.setSelected(!shufflebuttonRight.isSelected());
                }
            }
        }
        
    }
    

}
