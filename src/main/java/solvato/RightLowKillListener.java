/*
 * Maps each low-kill value to an on/off state on the console, always writing to the same fixed
 * note.
 */
package solvato;

/** Lights the console's right low-kill LED (the button's own note) while the mixer's low-kill button is on. */
class RightLowKillListener implements ValueListener {

    final ConsoleSurface console;

    RightLowKillListener(ConsoleSurface console) {
        this.console = console;
    }

    public void apply(int value) {
        // Only 1 lights it; 0, 2 or 127 all clear it.
        console.setLedState(ConsoleSurface.note84, value == 1);
    }
}
