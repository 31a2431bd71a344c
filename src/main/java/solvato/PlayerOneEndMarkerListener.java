/*
 * Forwards loop out button states to the console surface's LED for note74: state 1 lights it, and
 * any other state turns it off.
 */
package solvato;

/**
 * Player 1's loop out button changed: its light on the console (loop out, note 74) follows it.
 */
class PlayerOneEndMarkerListener implements ValueListener {

    final ConsoleSurface owner;

    PlayerOneEndMarkerListener(ConsoleSurface owner) {
        this.owner = owner;
    }

    public void apply(int state) {
        owner.setLedState(ConsoleSurface.note74, state == 1);
    }
}
