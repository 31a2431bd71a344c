/*
 * The message value is ignored: every call refreshes the LEDs of deck 2 through the owning
 * ActionMapFactory.
 */
package solvato;

/**
 * A loop beat button change on player 2 refreshes deck 2's function and toggle LEDs.
 */
class FunctionModeListener2 implements DeckButtonListener {

    final ActionMapFactory owner;

    FunctionModeListener2(ActionMapFactory owner) {
        this.owner = owner;
    }

    public void apply(int message) {
        owner.refreshFunctionLeds(2);
    }
}
