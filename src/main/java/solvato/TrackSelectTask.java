/*
 * Runnable that sets the left and right mixer monitor knobs from the same MIDI data value.
 */
package solvato;

class TrackSelectTask implements Runnable {
    
    final MidiEvent message;
    final TrackSelectHandler handler;
    
    TrackSelectTask(TrackSelectHandler handler, MidiEvent message) {
        this.handler = handler;
        this.message = message;
    }
    
    @Override
    public void run() {
        // Both knobs get the same data2, so one console control moves the two monitor knobs
        // together.
        MixerPanel2.getInstance().getLeftPanel().getMonitorKnob().setScaledValue2(message.getData2());
        MixerPanel2.getInstance().getRightPanel().getMonitorKnob().setScaledValue2(message.getData2());
    }
    
}
