/*
 * Handles a MIDI event for the receiver's current player and ignores the passed player number. A
 * data byte above 64 rewinds a player that is playing, through its play button, and fast-forwards
 * one that is not; 64 or less does nothing.
 */
package solvato;

class BreakSpinAction extends ActionHandler
{


    final EksXp10Receiver receiver;
    
    
    BreakSpinAction(EksXp10Receiver eksXp10Receiver)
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
            if (player.getModel().isPlaying())
            {
                player.getPlayButton().rewind(false);
            }
            else
            {
                player.getPlayButton().fastForward();
            }
        }        
    }


}
