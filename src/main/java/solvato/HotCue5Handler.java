/*
 * Applies cue save to slot 5 of the message's player on every message; the value, including a
 * release, is not checked.
 */
package solvato;

class HotCue5Handler extends AbstractMidiAction {

        final RadiusMidiController controller;

        HotCue5Handler(RadiusMidiController controller) {
            this.controller = controller;
        }

        @Override
        public void handle(MidiEvent msg, int player) {
            controller.applyCueSave(player, 5);
        }
    }
