/*
 * On the Swing event thread, sets the player's pitch slider from the held message's second data
 * byte, passing 0x3F with it.
 */
package solvato;

class TrackSeekRunnable2 implements Runnable {

    final int index;

    final MidiEvent value;
    final TrackSeekHandler outer;

    TrackSeekRunnable2(TrackSeekHandler outer, int index, MidiEvent value) {
        this.outer = outer;
        this.index = index;
        this.value = value;
    }

    public void run() {
        // The data byte is read when run executes, not when the handler queued the runnable.
        outer.controller.getPlayer(index).getPitchSlider().setPitchFromMidi(value.getData2(), 0x3F);
    }
}
