package solvato;

/**
 * Player 1's loop out button changed: the console button lights are sent again.
 */
class PlayerOneEndMarkerListener implements ValueListener {

    final ConsoleSurface owner;

    PlayerOneEndMarkerListener(ConsoleSurface owner) {
        this.owner = owner;
    }

    public void apply(int state) {
        owner.initConsoleButtonLights();
    }
}
