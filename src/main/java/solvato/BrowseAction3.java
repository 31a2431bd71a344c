/*
 * Handles a browse message by choosing one of four operations from two inputs: whether the back
 * key is held on the channel and whether data2 is below controller.midiCenter. In waitlist mode it
 * focuses the playlist table and then moves the selected rows or clears the master lock or sync.
 * Otherwise it focuses the deck's playlist view and then skips, stops or pauses the deck. Each
 * operation is queued with SwingUtilities.invokeLater, so it runs on the Swing event thread.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import javax.swing.SwingUtilities;

class BrowseAction3 extends AbstractMidiAction {
    final DenonHC4500Controller controller;

    BrowseAction3(DenonHC4500Controller controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(MidiMessage2 msg, int channel) {
        int value = msg.getData2();
        SoundPlayer deck = controller.getDeck(channel);
        if (SystemPreferences.getInstance().isWaitlistMode()) {
            FocusOrderPolicy.getInstance().setFocus(PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getTable());
            if (controller.denonPrefs.isBackKeyPressed(channel)) {
                // Example with midiCenter 64: a value of 10 moves rows down, while 64 or 100 moves
                // them up.
                if (value < controller.midiCenter) {
                    SwingUtilities.invokeLater(new WaitlistDownRunnable(this));
                } else {
                    SwingUtilities.invokeLater(new WaitlistUpRunnable(this));
                }
            } else {
                if (value < controller.midiCenter) {
                    SwingUtilities.invokeLater(new ClearMasterLockRunnable(this));
                } else {
                    SwingUtilities.invokeLater(new ClearMasterSyncRunnable(this));
                }
            }
        } else {
            FocusOrderPolicy.getInstance().setFocus(deck.getPlaylist().getView());
            if (controller.denonPrefs.isBackKeyPressed(channel)) {
                if (value < controller.midiCenter) {
                    SwingUtilities.invokeLater(new SkipForwardRunnable(this, deck));
                } else {
                    SwingUtilities.invokeLater(new SkipBackRunnable(this, deck));
                }
            } else {
                if (value < controller.midiCenter) {
                    SwingUtilities.invokeLater(new StopDeckRunnable(this, deck));
                } else {
                    SwingUtilities.invokeLater(new PauseDeckRunnable(this, deck));
                }
            }
        }
    }
}
