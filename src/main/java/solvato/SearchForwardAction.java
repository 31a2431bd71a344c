/*
 * Works like SearchBackwardAction but in the forward direction. It uses scrollTimers for an
 * active, unpaused player and seekTimers2 otherwise, starting the timer on a value above 64 and
 * stopping it on a lower one. The player is looked up before a playerNumber of -1 is replaced by
 * that player's index.
 */
package solvato;

/**
 * Triggers step wise forward search of the currently loaded track.
 */
class SearchForwardAction extends ActionHandler
{


    final MidiControllerBase receiver;
    
    
    SearchForwardAction(MidiControllerBase eksXp10Receiver)
    {
        super();
        receiver = eksXp10Receiver;
    }
    

    @Override
    public void handleMidiEvent(MidiEvent e, int playerNumber)
    {
        int d = e.getData2();
        SoundPlayer player = receiver.getPlayer(playerNumber);

        if (playerNumber == -1)
        {
            playerNumber = player.getIndex();
        }

        if (player.isActive() && !player.getModel().isPaused())
        {
            if (d > 64)
            {
                // The shared static pitchStep is forced to its absolute value before the scroll
                // timer starts, for example -2 becomes 2. playerNumber - 1 picks the timer, so
                // deck numbers start at 1.
                EksXp10Receiver.pitchStep = Math.abs(EksXp10Receiver.pitchStep);
                if (!receiver.scrollTimers[playerNumber - 1].isRunning())
                {
                    receiver.scrollTimers[playerNumber - 1].start();
                }
            }
            else if (receiver.scrollTimers[playerNumber - 1] != null && receiver.scrollTimers[playerNumber - 1].isRunning())
            {
                receiver.scrollTimers[playerNumber - 1].stop();
            }
        }
        else
        {
            if (d > 64)
            {
                if (!receiver.seekTimers2[playerNumber - 1].isRunning())
                {
                    receiver.seekTimers2[playerNumber - 1].start();
                }
            }
            else if (receiver.seekTimers2[playerNumber - 1] != null && receiver.seekTimers2[playerNumber - 1].isRunning())
            {
                receiver.seekTimers2[playerNumber - 1].stop();
            }
        }
        
    }
    

}
