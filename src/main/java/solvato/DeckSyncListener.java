/*
 * Turns on the controller's player2Note42 LED when the received value is 1, and turns it off for
 * any other value.
 */
package solvato;

class DeckSyncListener implements ValueListener {

        final RadiusMidiController controller;

        DeckSyncListener(RadiusMidiController controller) {
            this.controller = controller;
        }

        public void apply(int i) {
            controller.sendMessage(RadiusMidiController.player2Note42, i == 1);
        }
    }
