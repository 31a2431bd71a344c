/*
 * Maps player one's button state to lights: 1 lights play, 2 turns play off, 3 lights pause, and
 * any other state leaves the lights as they are.
 */
package solvato;

class PlayerOneLedListener implements DeckButtonListener {

    final ConsoleSurface console;

    PlayerOneLedListener(ConsoleSurface console) {
        this.console = console;
    }

    @Override
    public void apply(int i) {
        if (i == 1) {
            console.setLedState(LedKey.LED_P1_PLAY.message, true);
        } else if (i == 2) {
            console.setLedState(LedKey.LED_P1_PLAY.message, false);
        } else if (i == 3) {
            console.setLedState(LedKey.LED_P1_PAUSE.message, true);
        }
    }
}
