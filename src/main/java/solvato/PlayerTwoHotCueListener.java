/*
 * Forwards pitch mode switch states to the console surface's LED for note63: state 1 lights it,
 * and any other state turns it off.
 */
package solvato;

/**
 * Player 2's pitch mode switch changed: its light on the console (pitch/time switch, note 63) follows it.
 */
class PlayerTwoHotCueListener implements ValueListener {

    final ConsoleSurface owner;

    PlayerTwoHotCueListener(ConsoleSurface owner) {
        this.owner = owner;
    }

    public void apply(int state) {
        owner.setLedState(ConsoleSurface.note63, state == 1);
    }
}
