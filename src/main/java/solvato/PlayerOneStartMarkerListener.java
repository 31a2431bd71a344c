package solvato;

/**
 * Player 1's loop in button changed: the console button lights are sent again.
 */
class PlayerOneStartMarkerListener implements ValueListener {

    final ConsoleSurface owner;

    PlayerOneStartMarkerListener(ConsoleSurface owner) {
        this.owner = owner;
    }

    public void apply(int state) {
        owner.initConsoleButtonLights();
    }
}
