/*
 * Sends each jog wheel message to one EksXp10Receiver handler chosen by the static midiMode. Mode
 * 0 pitch-bends a current player that is active and not paused and otherwise seeks; mode 1 browses
 * the file archive; mode 2 steps the playlist; other modes drop the message.
 */
package solvato;

/**
 * Dispatches jog wheel messages according to the current jog wheel mode.
 */
class JogwheelAction extends ActionHandler
{


    final EksXp10Receiver receiver;
    
    
    JogwheelAction(EksXp10Receiver eksXp10Receiver)
    {
        super();
        receiver = eksXp10Receiver;
    }

    
    @Override
    public void handleMidiEvent(MidiEvent e, int playerNumber)
    {
        // A player number below 1 is replaced by the current player's index.
        if (playerNumber < 1)
        {
            playerNumber = receiver.getCurrentPlayer().getIndex();
        }

        if (EksXp10Receiver.midiMode == 0)
        {
            if (receiver.getCurrentPlayer().isActive() && !receiver.getCurrentPlayer().getModel().isPaused())
            {
                receiver.handleJogPitch(playerNumber, e);
            }
            else
            {
                receiver.jogSeek(e.getMessage().getData2());
            }
        }
        else if (EksXp10Receiver.midiMode == 1)
        {
            receiver.handleSpinDeck(playerNumber, e);
        }
        else if (EksXp10Receiver.midiMode == 2)
        {
            receiver.handleSearchDeck(playerNumber, e);
        }
        
    }
    

}
