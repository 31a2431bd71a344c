/*
 * Runnable, run on the Swing event thread, that turns a fader MIDI value into a pitch-slider
 * position for one deck.
 */
package solvato;

class FaderUpdate implements Runnable {

    final MidiEvent message;
    final int value;
    final FaderHandler handler;

    FaderUpdate(FaderHandler handler, MidiEvent message, int value) {
        this.handler = handler;
        this.message = message;
        this.value = value;
    }

    @Override
    public void run() {
        // the fader value is inverted and clamped to 0..127
        int velocity = Math.abs(Math.min(127, Math.max(0, 127-message.getData2())));
        // For example, data2 0 gives 127 and data2 100 gives 27; a value above 127, such as 200,
        // goes to −73 and is clamped to 0.
        handler.owner.getDeck(value).getPitchSlider().setPitchFromMidi(velocity, handler.owner.faderSource);
    }
}
