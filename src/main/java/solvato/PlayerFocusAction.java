/*
 * On a data byte above 64, switches the receiver's current player between the two DualSoundPlayer
 * decks and tells the MIDI manager's sender panel which deck is now selected.
 */
package solvato;

/**
 * Change focus.
 */
class PlayerFocusAction extends ActionHandler
{


    final EksXp10Receiver receiver;
    
    
    PlayerFocusAction(EksXp10Receiver eksXp10Receiver)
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
            SoundPlayer player1 = DualSoundPlayer.getInstance().getPlayer1();
            SoundPlayer player2 = DualSoundPlayer.getInstance().getPlayer2();
            
            // A null current player falls to the else branch, so a press before any player lookup
            // selects player 1. Any player other than player 1 also leads to player 1.
            if (receiver.currentPlayer != null && receiver.currentPlayer.equals(player1))
            {
                receiver.currentPlayer = player2;
                // The sender is cast to PlayerSelectPanel, so MidiManager's sender must be one;
                // any other type throws ClassCastException.
                PlayerSelectPanel psp = (PlayerSelectPanel) MidiManager.getInstance().getSender();
                psp.selectPlayer(2);
            }
            else
            {
                receiver.currentPlayer = player1;
                PlayerSelectPanel psp = (PlayerSelectPanel) MidiManager.getInstance().getSender();
                psp.selectPlayer(1);
            }
        }        
    }
    

}
