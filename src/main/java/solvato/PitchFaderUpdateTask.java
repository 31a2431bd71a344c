/*
 * Runs on the event thread and pushes a decoded fader position to the pitch slider of the player
 * at index, passing the fixed 64 as given.
 */
package solvato;

class PitchFaderUpdateTask implements Runnable {
    final int index;
    final int value;

    final PitchFaderAction3 owner;

    PitchFaderUpdateTask(PitchFaderAction3 owner, int index, int value) {
        this.owner = owner;
        this.index = index;
        this.value = value;
    }

    public void run() {
        owner.mapping.getPlayer(index).getPitchSlider().setPitchFromMidi(value, 64);
    }
}
