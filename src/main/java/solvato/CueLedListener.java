/*
 * Mirrors a cue button's state onto the LED_P1_CUE light, which is lit only when the state is 1.
 */
package solvato;

class CueLedListener implements DeckButtonListener {

    final ConsoleSurface console;

    CueLedListener(ConsoleSurface console) {
        this.console = console;
    }

    @Override
    public void apply(int i) {
        console.setLedState(LedKey.LED_P1_CUE.message, i == 1);
    }
}
