/*
 * Turns each start marker value into the time-mode LED state of the right jog key on a
 * DenonMixerController.
 */
package solvato;

class RightStartMarkerListener implements ValueListener {
    final DenonMixerController controller;

    RightStartMarkerListener(DenonMixerController controller) {
        this.controller = controller;
    }

    public void apply(int value) {
        // Only the value 1 lights the LED. Any other value switches it off.
        controller.sendTimeModeLed(DenonMixerController.jogKeyRight, value == 1 ? true : false);
    }
}
