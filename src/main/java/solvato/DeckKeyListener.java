/*
 * Turns on the controller's player1Note48 LED when the received value is 1, and turns it off for
 * any other value.
 */
package solvato;

class DeckKeyListener implements ValueListener {

        final RadiusMidiController controller;

        DeckKeyListener(RadiusMidiController controller) {
            this.controller = controller;
        }

        public void apply(int i) {
            controller.sendMessage(RadiusMidiController.player1Note48, i == 1);
        }
    }
