package solvato;

/**
 * Player 2's loop in button changed: the console button lights are sent again.
 */
class PlayerTwoStartMarkerListener implements ValueListener {

    final ConsoleSurface owner;

    PlayerTwoStartMarkerListener(ConsoleSurface owner) {
        this.owner = owner;
    }

    public void apply(int state) {
        owner.initConsoleButtonLights();
    }
}
