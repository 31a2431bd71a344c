/*
 * Maps each mid-kill value to an on/off state on the console, always writing to the same fixed
 * note.
 */
package solvato;

/** Lights the console's right mid-kill LED (the button's own note) while the mixer's mid-kill button is on. */
class RightMidKillListener implements ValueListener {

    final ConsoleSurface console;

    RightMidKillListener(ConsoleSurface console) {
        this.console = console;
    }

    public void apply(int value) {
        // Only 1 lights it; 0, 2 or 127 all clear it.
        console.setLedState(ConsoleSurface.note81, value == 1);
    }
}
