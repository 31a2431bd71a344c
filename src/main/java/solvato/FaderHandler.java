/*
 * Receives pitch-fader MIDI events and hands each one to the Swing event thread as a FaderUpdate.
 */
package solvato;

import javax.swing.SwingUtilities;

class FaderHandler extends ActionHandler {

    final VestaxConsoleReceiver owner;
    
    FaderHandler(VestaxConsoleReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void onMidiEvent(MidiEvent message, int player) {
        // The player index becomes FaderUpdate's value and later selects the deck.
        SwingUtilities.invokeLater(new FaderUpdate(this, message, player));
    }

}
