package solvato;

import java.awt.event.ActionEvent;

import javax.swing.SwingUtilities;

/**
 * Bound to Enter on the wish list table (name given), or bound by the Numark controller to load
 * the selected file. Passes true, which reaches loadTrackByIndex as the play-after-load flag.
 */
@SuppressWarnings("serial")
class LoadTrackAction extends AbstractMidiAction {

    LoadTrackAction(NumarkDj2goMidiHandler midiControllerNumark) {
        this.handler = midiControllerNumark;
        this.table = null;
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

    final WishListTable table;

    LoadTrackAction(WishListTable aThis, String aName) {
        putValue(NAME, aName);
        table = aThis;
        handler = null;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        table.loadSelectedItem(true);
    }
}
