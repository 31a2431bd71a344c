/*
 * Handles a browse key press. In file-archive tree mode it toggles the selected folder; otherwise
 * it queues adding a track for the deck.
 */
package solvato;

import javax.swing.SwingUtilities;

class BrowseAction2 extends AbstractMidiAction {
    final DenonMixerController controller;

    BrowseAction2(DenonMixerController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void perform(MidiMessage2 e, int deck) {
        // A message whose second data byte is at or below pressThreshold does nothing.
        if (e.getData2() > controller.pressThreshold) {
            if (controller.midiPreferences3.isEnableFATreeMode()) {
                controller.toggleSelectedFolder();
            } else {
                // The panel work is posted to run later on the Swing event thread instead of on
                // the caller's thread.
                SwingUtilities.invokeLater(new BrowseRunnable(this, deck));
            }
        }

    }
}
