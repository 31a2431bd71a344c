/*
 * Applies cue save to slot 0 of the message's player on every message; the value, including a
 * release, is not checked.
 */
package solvato;

class HotCue0Handler extends AbstractMidiAction {

        final RadiusMidiController controller;

        HotCue0Handler(RadiusMidiController controller) {
            this.controller = controller;
        }

        @Override
        public void handle(MidiEvent msg, int player) {
            controller.applyCueSave(player, 0);
        }
    }
