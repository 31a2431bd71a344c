/*
 * Sets the FATree mode preference straight from a MIDI value: on above midiCenter, off at
 * midiCenter or below, so it follows the control's position rather than toggling.
 */
package solvato;

class FaTreeModeHandler extends AbstractMidiAction {

        final RadiusMidiController controller;

        FaTreeModeHandler(RadiusMidiController controller) {
            this.controller = controller;
        }

        @Override
        public void handle(MidiEvent msg, int player) {
            int v = msg.getData2();
            controller.radiusPreferences.setEnableFATreeMode(v > controller.midiCenter);
        }
    }
