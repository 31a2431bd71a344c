/*
 * When the listener reports the value 1 it starts an animated crossfade toward the left deck, and
 * it ignores every other value.
 */
package solvato;

class LeftDeckButtonListener implements ValueListener {

    final VideoOutputController owner;

    LeftDeckButtonListener(VideoOutputController controller) {
        owner = controller;
    }

    public void apply(int value) {
        if (value == 1) {
            owner.startFade(VideoOutputController.DECK_LEFT);
        }
    }
}
