/*
 * Hands every event, unfiltered, to a DeferredDeckRunnable queued on the Swing event thread, which
 * then changes the deck's pitch slider and cue flag.
 */
package solvato;

import javax.swing.SwingUtilities;

class DeferredDeckAction extends AbstractMidiAction {

    DeferredDeckAction(NumarkDj2goMidiHandler midiControllerNumark) {
        this.handler = midiControllerNumark;
    }

    final NumarkDj2goMidiHandler handler;

    @Override
    public void perform(MidiEvent e, int deckIndex) {
        SwingUtilities.invokeLater(new DeferredDeckRunnable(this, e, deckIndex));
    }
}
