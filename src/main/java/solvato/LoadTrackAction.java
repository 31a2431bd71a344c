package solvato;

import javax.swing.SwingUtilities;

class LoadTrackAction extends AbstractMidiAction {

    LoadTrackAction(NumarkDj2goMidiHandler midiControllerNumark) {
        this.handler = midiControllerNumark;
    }

    final NumarkDj2goMidiHandler handler;

    @Override
    public void perform(MidiEvent e, int deckIndex) {
        // Only values at or above midiMax load. The load itself runs later on the Swing event
        // thread.
        if (e.getData2() >= this.handler.midiMax) {
            SwingUtilities.invokeLater(new LoadSelectedTrackRunnable(this, deckIndex));
        }
    }
}
