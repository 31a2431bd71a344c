/*
 * Works in one of two roles, picked by the constructor. With a video controller it starts a
 * crossfade toward the right deck on value 1. With a console controller it drives a deck LED
 * instead. Exactly one of the two fields is non-null.
 */
package solvato;

class RightDeckButtonListener implements ValueListener {

    final VideoOutputController owner;
    final DenonSc2000Controller console;

    RightDeckButtonListener(VideoOutputController controller) {
        owner = controller;
        console = null;
    }

    RightDeckButtonListener(DenonSc2000Controller controller) {
        owner = null;
        console = controller;
    }

    public void apply(int value) {
        if (console != null) {
            // Lights the second deck's button LED while the mixer's right deck switch is on (value 1).
            console.setLed(console.deck2Ctrl96, value == 1);
            return;
        }
        if (value == 1) {
            owner.startFade(VideoOutputController.DECK_RIGHT);
        }
    }
}
