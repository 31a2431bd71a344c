/*
 * Applies cue save to slot 1 of the message's player on every message; the value, including a
 * release, is not checked.
 */
package solvato;

class HotCue1Handler extends AbstractMidiAction {

        final RadiusMidiController controller;

        HotCue1Handler(RadiusMidiController controller) {
            this.controller = controller;
        }

        @Override
        public void handle(MidiEvent msg, int player) {
            controller.applyCueSave(player, 1);
        }
    }
