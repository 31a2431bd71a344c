/*
 * Each apply calls console.setLedState with the note85 constant, passing true only for a value of
 * exactly 1.
 */
package solvato;

/** Lights the console's left mid-kill LED (the button's own note) while the mixer's mid-kill button is on. */
class LeftMidKillListener implements ValueListener {

    final ConsoleSurface console;

    LeftMidKillListener(ConsoleSurface console) {
        this.console = console;
    }

    public void apply(int value) {
        console.setLedState(ConsoleSurface.note85, value == 1);
    }
}
