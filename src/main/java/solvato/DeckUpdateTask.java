/*
 * Runnable that hands a stored MIDI message's data2 to one deck's pitch slider through
 * setPitchFromMidi, passing the console's midiCenter alongside it.
 */
package solvato;

class DeckUpdateTask implements Runnable {
    final int channel;
    final MidiMessage2 message;
    final PitchFaderHandler2 mixer;

DeckUpdateTask(PitchFaderHandler2 pitchFaderHandler, int i, MidiMessage2 midiMessage) {
        this.mixer = pitchFaderHandler;
        this.channel = i;
        this.message = midiMessage;
    }

public void run() {
this.mixer.console.getDeck(this.channel).getPitchSlider().setPitchFromMidi(this.message.getData2(), this.mixer.console.midiCenter);
}
}
