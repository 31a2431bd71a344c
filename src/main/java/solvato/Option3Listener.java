/*
 * Turns the time-mode LED for playKeyRight on when the value is 1 and off for any other value.
 */
package solvato;

class Option3Listener implements ValueListener {
    final DenonMixerController controller;

    Option3Listener(DenonMixerController controller) {
        this.controller = controller;
    }

    public void apply(int value) {
        controller.sendTimeModeLed(DenonMixerController.playKeyRight, value == 1 ? true : false);
    }
}
