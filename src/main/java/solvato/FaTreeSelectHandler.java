/*
 * On a value above midiCenter, toggles the selected folder while FATree mode is on. Otherwise it
 * queues adding a track to a group on the Swing event thread through FaTreeSelectRunnable.
 */
package solvato;

import javax.swing.SwingUtilities;

class FaTreeSelectHandler extends AbstractMidiAction {

        final RadiusMidiController controller;

        FaTreeSelectHandler(RadiusMidiController controller) {
            this.controller = controller;
        }

        @Override
        public void handle(MidiEvent msg, int player) {
            if (msg.getData2() > controller.midiCenter) {
                if (controller.radiusPreferences.isEnableFATreeMode()) {
                    controller.toggleSelectedFolder();
                } else {
                    SwingUtilities.invokeLater(new FaTreeSelectRunnable(this, player));
                }
            }
        }
    }
