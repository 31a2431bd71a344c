/*
 * Turns the time-mode LED for playKeyLeft on when the value is 1 and off for any other value.
 */
package solvato;

class Option2Listener implements ValueListener {
    final DenonMixerController controller;

    Option2Listener(DenonMixerController controller) {
        this.controller = controller;
    }

    public void apply(int value) {
        controller.sendTimeModeLed(DenonMixerController.playKeyLeft, value == 1 ? true : false);
    }
}
