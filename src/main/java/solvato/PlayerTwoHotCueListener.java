package solvato;

/**
 * Player 2's pitch mode switch changed: the console button lights are sent again.
 */
class PlayerTwoHotCueListener implements ValueListener {

    final ConsoleSurface owner;

    PlayerTwoHotCueListener(ConsoleSurface owner) {
        this.owner = owner;
    }

    public void apply(int state) {
        owner.initConsoleButtonLights();
    }
}
