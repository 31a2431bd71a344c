/*
 * Forwards loop out states to the console LED addressed by a note-on MidiMessage2 for 78, which is
 * built anew on each call; state 1 lights it, and other states clear it.
 */
package solvato;

/**
 * Player 2's loop out button changed: its light on the console (loop out, note 78) follows it.
 */
class PlayerTwoEndMarkerListener implements ValueListener {

    final ConsoleSurface owner;

    PlayerTwoEndMarkerListener(ConsoleSurface owner) {
        this.owner = owner;
    }

    public void apply(int state) {
        owner.setLedState(new MidiMessage2(0, MidiConstants.NOTE_ON_STATUS, 78), state == 1);
    }
}
