package solvato;

/**
 * Player 2's loop out button changed: the console button lights are sent again.
 */
class PlayerTwoEndMarkerListener implements ValueListener {

    final ConsoleSurface owner;

    PlayerTwoEndMarkerListener(ConsoleSurface owner) {
        this.owner = owner;
    }

    public void apply(int state) {
        owner.initConsoleButtonLights();
    }
}
