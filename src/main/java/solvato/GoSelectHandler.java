/*
 * Reloads the effect controls for the message's player on every message, without looking at its
 * value.
 */
package solvato;

class GoSelectHandler extends AbstractMidiAction {

        final RadiusMidiController controller;

        GoSelectHandler(RadiusMidiController controller) {
            this.controller = controller;
        }

        @Override
        public void handle(MidiEvent msg, int player) {
            controller.reloadEffectControls(player);
        }
    }
