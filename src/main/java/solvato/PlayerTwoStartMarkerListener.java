/*
 * Forwards loop in states to the console LED addressed by a note-on MidiMessage2 for 77, which is
 * built anew on each call; state 1 lights it, and other states clear it.
 */
package solvato;

/**
 * Player 2's loop in button changed: its light on the console (loop in, note 77) follows it.
 */
class PlayerTwoStartMarkerListener implements ValueListener {

    final ConsoleSurface owner;

    PlayerTwoStartMarkerListener(ConsoleSurface owner) {
        this.owner = owner;
    }

    public void apply(int state) {
        owner.setLedState(new MidiMessage2(0, MidiConstants.NOTE_ON_STATUS, 77), state == 1);
    }
}
