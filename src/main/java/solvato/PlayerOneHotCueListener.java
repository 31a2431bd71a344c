/*
 * Forwards pitch mode switch states to the console surface's LED for note56: state 1 lights it,
 * and any other state turns it off.
 */
package solvato;

/**
 * Player 1's pitch mode switch changed: its light on the console (pitch/time switch, note 56) follows it.
 */
class PlayerOneHotCueListener implements ValueListener {

    final ConsoleSurface owner;

    PlayerOneHotCueListener(ConsoleSurface owner) {
        this.owner = owner;
    }

    public void apply(int state) {
        owner.setLedState(ConsoleSurface.note56, state == 1);
    }
}
