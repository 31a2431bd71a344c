/*
 * Reacts to loop-activate MIDI events whose data byte is above 64 by fetching the receiver's
 * current player; values of 64 or less are ignored.
 */
package solvato;

class LoopActivateAction extends ActionHandler
{


    final EksXp10Receiver receiver;
    
    
    LoopActivateAction(EksXp10Receiver eksXp10Receiver)
    {
        super();
        receiver = eksXp10Receiver;
    }

    
    @Override
    public void handleMidiEvent(MidiEvent e, int playerNumber)
    {
        int d = e.getData2();

        if (d > 64)
        {
            SoundPlayer player = receiver.getCurrentPlayer();
            
        }        
    }
  

}
