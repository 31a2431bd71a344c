/*
 * Each apply calls console.setLedState with the note80 constant, passing true only for a value of
 * exactly 1.
 */
package solvato;

/** Lights the console's left high-kill LED (the button's own note) while the mixer's high-kill button is on. */
class LeftHighKillListener implements ValueListener {

    final ConsoleSurface console;

    LeftHighKillListener(ConsoleSurface console) {
        this.console = console;
    }

    public void apply(int value) {
        console.setLedState(ConsoleSurface.note80, value == 1);
    }
}
