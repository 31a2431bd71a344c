/*
 * Maps the value onto one fixed console note: 1 lights it and any other value clears it. It keeps
 * no state.
 */
package solvato;

/** Lights the console's left monitor LED (the button's own note) while the mixer's monitor button is on. */
class MasterLeftListener implements ValueListener {

    final ConsoleSurface console;

    MasterLeftListener(ConsoleSurface console) {
        this.console = console;
    }

    public void apply(int value) {
        console.setLedState(ConsoleSurface.note48, value == 1);
    }
}
