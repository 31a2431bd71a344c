/*
 * Receives track-select MIDI events and defers the knob update to the Swing event thread through
 * TrackSelectTask.
 */
package solvato;

import javax.swing.SwingUtilities;

class TrackSelectHandler extends ActionHandler {

    final VestaxConsoleReceiver owner;
    
    TrackSelectHandler(VestaxConsoleReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void onMidiEvent(MidiEvent message, int status) {
        // The status argument is not passed on; only the message is used.
        SwingUtilities.invokeLater(new TrackSelectTask(this, message));
    }

}
