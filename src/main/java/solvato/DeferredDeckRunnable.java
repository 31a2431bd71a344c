/*
 * Applies a pitch fader event on the Swing event thread. The deck's cue flag records whether the
 * fader sits exactly at midiCenter, and the deck's pitch slider is then set from the MIDI value
 * relative to that centre.
 */
package solvato;

class DeferredDeckRunnable implements Runnable {

    DeferredDeckRunnable(DeferredDeckAction deferredDeckAction, MidiEvent e, int deckIndex) {
        this.owner = deferredDeckAction;
        this.e = e;
        this.deckIndex = deckIndex;
    }

    public void run() {
        int data = this.e.getData2();
        // Any deckIndex other than 1 counts as deck two; with midiCenter 64, data 64 sets the flag
        // true and 63 sets it false.
        if (this.deckIndex == 1) {
            this.owner.handler.setFlag(this.owner.handler.deckOneCue, data == this.owner.handler.midiCenter);
        } else {
            this.owner.handler.setFlag(this.owner.handler.deckTwoCue, data == this.owner.handler.midiCenter);
        }
        SoundPlayer player = this.owner.handler.getDeck(this.deckIndex);
        player.getPitchSlider().setPitchFromMidi(data, this.owner.handler.midiCenter);
    }

    final MidiEvent e;
    final int deckIndex;
    final DeferredDeckAction owner;
}
