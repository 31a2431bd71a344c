/*
 * Queues a LoadPlaylistRunnable on the Swing event thread, which adds the file archive's selection
 * to the player for the deck.
 */
package solvato;

import javax.swing.SwingUtilities;

class LoadPlaylistAction extends AbstractMidiAction {
    final DenonMixerController controller;

    LoadPlaylistAction(DenonMixerController controller) {
        super();
        this.controller = controller;
    }

    @Override
    public void perform(MidiMessage2 e, int deck) {
        SwingUtilities.invokeLater(new LoadPlaylistRunnable(this, deck));
    }
}
