/*
 * Forwards loop in button states to the console surface's LED for note73: state 1 lights it, and
 * any other state turns it off.
 */
package solvato;

/**
 * Player 1's loop in button changed: its light on the console (loop in, note 73) follows it.
 */
class PlayerOneStartMarkerListener implements ValueListener {

    final ConsoleSurface owner;

    PlayerOneStartMarkerListener(ConsoleSurface owner) {
        this.owner = owner;
    }

    public void apply(int state) {
        owner.setLedState(ConsoleSurface.note73, state == 1);
    }
}
