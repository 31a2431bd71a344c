package solvato;

/**
 * Toggles the flag of a player and updates its LED.
 */
class ToggleFlagAction extends ActionHandler
{


    final HerculesDeckController controller;
    
    
    ToggleFlagAction(HerculesDeckController herculesDeckController)
    {
        super();
        controller = herculesDeckController;
    }
    
    
    @Override
    public void handleMidiEvent(MidiEvent e, int playerNumber)
    {
        // get the value of MIDI message.
        int d = e.getData2();

        // if turned on and button pressed.
        if (d > controller.midiCenter)
        {
            // inverse state of flag button.
            controller.slotActive.put(playerNumber, !(Boolean) controller.slotActive.get(playerNumber));
            // activate equivalent led.
            if (playerNumber == 1)
            {
                // The LED is set from the value just stored, so LED and flag stay in step. Player
                // 1 uses the left LED and any other number the right one.
                controller.setLed(controller.leftFlagLed, (Boolean) controller.slotActive.get(playerNumber));
            }
            else
            {
                controller.setLed(controller.rightFlagLed, (Boolean) controller.slotActive.get(playerNumber));
            }
        }        
    }
    

}
