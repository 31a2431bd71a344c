/*
 * Focuses the left deck's playlist view when a message's value is above 64.
 */
package solvato;

class BrowserLeftHandler extends AbstractMidiAction {

        final RadiusMidiController controller;

        BrowserLeftHandler(RadiusMidiController controller) {
            this.controller = controller;
        }

        @Override
        public void handle(MidiEvent msg, int player) {
            // A value of 64 or less, such as a release sent as 0, does nothing.
            if (msg.getData2() > 64) {
                controller.getLeftDeck().getPlaylist().getView().requestFocus();
            }
        }
    }
