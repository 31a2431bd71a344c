/*
 * Applies cue save to slot 4 of the message's player on every message; the value, including a
 * release, is not checked.
 */
package solvato;

class HotCue4Handler extends AbstractMidiAction {

        final RadiusMidiController controller;

        HotCue4Handler(RadiusMidiController controller) {
            this.controller = controller;
        }

        @Override
        public void handle(MidiEvent msg, int player) {
            controller.applyCueSave(player, 4);
        }
    }
