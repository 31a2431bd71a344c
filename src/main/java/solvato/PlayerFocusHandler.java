/*
 * Changes which player has the focus when a focus button is pressed, and replies to the console
 * with the matching player message.
 */
package solvato;

import com.solvato.midi.vestax.vci100.MidiPreferences_VestaxConsole;

class PlayerFocusHandler extends ActionHandler {

    final VestaxConsoleReceiver owner;

    PlayerFocusHandler(VestaxConsoleReceiver owner) {
        this.owner = owner;
    }
    
    @Override
    public void onMidiEvent(MidiEvent message, int controller) {
        // Only data1 values 0x68 (player 1) and 0x69 (player 2) act; any other value is ignored,
        // and at most one branch can match.
        if(message.getData1() == 0x68) {
            MidiPreferences_VestaxConsole.getInstance().setFocusedPlayer(1);
            owner.sendMessage(owner.player1Message);
        }
        if(message.getData1() == 0x69) {
            MidiPreferences_VestaxConsole.getInstance().setFocusedPlayer(2);
            owner.sendMessage(owner.player2Message);
        }
    }
    
}
