/*
 * On a value above midiCenter, flips the FATree mode preference and moves focus to match: to the
 * file archive's group tree when the mode is enabled, to its track table when it is disabled.
 */
package solvato;

class FaTreeToggleHandler extends AbstractMidiAction {

        final RadiusMidiController controller;

        FaTreeToggleHandler(RadiusMidiController controller) {
            this.controller = controller;
        }

        @Override
        public void handle(MidiEvent msg, int player) {
            if (msg.getData2() > controller.midiCenter) {
                controller.radiusPreferences.setEnableFATreeMode(!controller.radiusPreferences.isEnableFATreeMode());
                // The preference is read back after the write, so focus follows the value just
                // stored.
                if (controller.radiusPreferences.isEnableFATreeMode()) {
                    FileArchiveTree tree = FilearchivePanel.getInstance().getGroupTree();
                    FocusOrderPolicy.getInstance().setFocus(tree);
                } else {
                    TrackTable table = FilearchivePanel.getInstance().getFilearchiveModel();
                    FocusOrderPolicy.getInstance().setFocus(table);
                }
            }
        }
    }
