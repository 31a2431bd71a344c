/*
 * Maps a MIDI cue event onto the master volume slider, passing the event's second data byte to the
 * slider's scaled setter.
 */
package solvato;

class CueHandler extends ActionHandler {

    final VestaxConsoleReceiver owner;
    
    CueHandler(VestaxConsoleReceiver owner) {
        this.owner = owner;
    }

    @Override
    public void onMidiEvent(MidiEvent message, int controller) {
        // Runs directly on the thread that delivers the MIDI event; the controller argument is not
        // used.
        MasterEffectsPanel.getInstance().getVolumePanel().getVolumeSlider().setScaledValue2(message.getData2());        
    }

}
