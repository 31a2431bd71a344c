/*
 * Maps option values for deck 1: 1 turns the time-mode LED for playKeyLeftAlt on, 2 turns it off,
 * 3 toggles vinyl mode with the current vinylMode value, and any other value is ignored.
 */
package solvato;

class Deck1OptionListener implements ValueListener {
    final DenonMixerController controller;

    Deck1OptionListener(DenonMixerController controller) {
        this.controller = controller;
    }

    public void apply(int key) {
        if (key == 1) {
            controller.sendTimeModeLed(controller.playKeyLeftAlt, true);
        } else if (key == 2) {
            controller.sendTimeModeLed(controller.playKeyLeftAlt, false);
        } else if (key == 3) {
            controller.toggleVinylMode(controller.vinylMode);
        }
    }
}
