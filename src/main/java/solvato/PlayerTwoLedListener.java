/*
 * Keeps player two's play light on for every button state except 2.
 */
package solvato;

class PlayerTwoLedListener implements DeckButtonListener {

    final ConsoleSurface console;

    PlayerTwoLedListener(ConsoleSurface console) {
        this.console = console;
    }

    @Override
    public void apply(int i) {
        console.setLedState(LedKey.LED_P2_PLAY.message, i != 2);
    }
}
