/*
 * Recomputes deck 1's function and toggle LEDs whenever the listened button reports a change; the
 * int argument is ignored.
 */
package solvato;

class FunctionModeListener implements DeckButtonListener {
    final ActionMapFactory owner;

    FunctionModeListener(ActionMapFactory owner) {
        this.owner = owner;
    }

    public void apply(int message) {
        owner.refreshFunctionLeds(1);
    }
}
