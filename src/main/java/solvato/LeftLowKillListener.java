/*
 * Each apply calls console.setLedState with the note83 constant, passing true only for a value of
 * exactly 1.
 */
package solvato;

/** Lights the console's left low-kill LED (the button's own note) while the mixer's low-kill button is on. */
class LeftLowKillListener implements ValueListener {

    final ConsoleSurface console;

    LeftLowKillListener(ConsoleSurface console) {
        this.console = console;
    }

    public void apply(int value) {
        console.setLedState(ConsoleSurface.note83, value == 1);
    }
}
