package solvato;

/**
 * Player 1's pitch mode switch changed: the console button lights are sent again.
 */
class PlayerOneHotCueListener implements ValueListener {

    final ConsoleSurface owner;

    PlayerOneHotCueListener(ConsoleSurface owner) {
        this.owner = owner;
    }

    public void apply(int state) {
        owner.initConsoleButtonLights();
    }
}
