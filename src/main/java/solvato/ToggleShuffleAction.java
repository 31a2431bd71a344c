/*
 * Flips the low kill or resonance button of the left panel for player 1, or of the right panel for
 * any other player number, when the data byte exceeds the controller's midiCenter. Which of the
 * two buttons is flipped depends on the static HerculesDeckController.mode.
 */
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

        if (playerNumber == 1)
        {
            // Mode 0 uses the low kill button and mode 1 the resonance button. In any other mode
            // neither button changes.
            if (HerculesDeckController.mode == 0)
            {
                ParameterControl lowKillLeft = MixerPanel2.getInstance().getLeftPanel().getLowKillButton();

                if (d > controller.midiCenter)
                {
                    // Each qualifying press inverts the current selection, so two presses restore
                    // the starting state. A value exactly equal to midiCenter does not count as a
                    // press.
                    lowKillLeft.setSelected(!lowKillLeft.isSelected());
                }
            }
            else if (HerculesDeckController.mode == 1)
            {
                ParameterControl resonanceLeft = MixerPanel2.getInstance().getLeftPanel().getResonanceButton();
                
                if (d > controller.midiCenter)
                {
                    resonanceLeft.setSelected(!resonanceLeft.isSelected());
                }
            }
        }
        else
        {
            // The right panel follows the same mode rule for every player number other than 1,
            // including 0 or negative numbers.
            if (HerculesDeckController.mode == 0)
            {
                ParameterControl lowKillRight = MixerPanel2.getInstance().getRightPanel().getLowKillButton();
                
                if (d > controller.midiCenter)
                {
                    lowKillRight.setSelected(!lowKillRight.isSelected());
                }
            }
            else if (HerculesDeckController.mode == 1)
            {
                ParameterControl resonanceRight = MixerPanel2.getInstance().getRightPanel().getResonanceButton();
                
                if (d > controller.midiCenter)
                {
                    resonanceRight.setSelected(!resonanceRight.isSelected());
                }
            }
        }
        
    }
    

}
