/*
 * Applies cue save to slot 2 of the message's player on every message; the value, including a
 * release, is not checked.
 */
package solvato;

class HotCue2Handler extends AbstractMidiAction {

        final RadiusMidiController controller;

        HotCue2Handler(RadiusMidiController controller) {
            this.controller = controller;
        }

        @Override
        public void handle(MidiEvent msg, int player) {
            controller.applyCueSave(player, 2);
        }
    }
