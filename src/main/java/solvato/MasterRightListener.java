/*
 * Maps the value onto one fixed console note, note55: 1 lights it and any other value clears it.
 * It keeps no state.
 */
package solvato;

/** Lights the console's right monitor LED (the button's own note) while the mixer's monitor button is on. */
class MasterRightListener implements ValueListener {

    final ConsoleSurface console;

    MasterRightListener(ConsoleSurface console) {
        this.console = console;
    }

    public void apply(int value) {
        console.setLedState(ConsoleSurface.note55, value == 1);
    }
}
