/*
 * Holds a backward search while the button is down. For a player that is active and not paused, a
 * value above 64 starts its scrollTimers2 timer and a lower value stops it; otherwise the same is
 * done with its seekTimers timer. Timers come from the receiver's per-deck arrays at playerNumber
 * - 1.
 */
package solvato;

class SearchBackwardAction extends ActionHandler 
{


    final MidiControllerBase receiver;
    
    
    SearchBackwardAction(MidiControllerBase eksXp10Receiver)
    {
        super();
        receiver = eksXp10Receiver;
    }
    
    
    @Override
    public void handleMidiEvent(MidiEvent e, int playerNumber)
    {
        int d = e.getData2();
        // The player is looked up before -1 is resolved, so getPlayer receives -1 and the returned
        // player's index then replaces it for the array lookups.
        SoundPlayer player = receiver.getPlayer(playerNumber);

        if (playerNumber == -1)
        {
            playerNumber = player.getIndex();
        }

        if (player.isActive() && !player.getModel().isPaused())
        {
            if (d > 64)
            {
                if (!receiver.scrollTimers2[playerNumber - 1].isRunning())
                {
                    receiver.scrollTimers2[playerNumber - 1].start();
                }
            }
            else if (receiver.scrollTimers2[playerNumber - 1] != null && receiver.scrollTimers2[playerNumber - 1].isRunning())
            {
                receiver.scrollTimers2[playerNumber - 1].stop();
            }
        }
        else
        {
            if (d > 64)
            {
                if (!receiver.seekTimers[playerNumber - 1].isRunning())
                {
                    receiver.seekTimers[playerNumber - 1].start();
                }
            }
            else if (receiver.seekTimers[playerNumber - 1] != null && receiver.seekTimers[playerNumber - 1].isRunning())
            {
                receiver.seekTimers[playerNumber - 1].stop();
            }
        }
        
    }
    

}
