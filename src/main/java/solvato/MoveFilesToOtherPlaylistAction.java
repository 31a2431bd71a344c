/*
 * MIDI action that hands track transfer between the two deck playlists to the Swing event thread.
 * handle only schedules the work. run finds the focused deck table, picks the other one as target
 * and appends the selection there.
 */
package solvato;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

/**
 * On a press (data2 above 0), moves the selected tracks of the focused deck playlist to the end of
 * the other deck's playlist. Does nothing when no deck playlist has the focus.
 */
class MoveFilesToOtherPlaylistAction extends AbstractMidiAction implements Runnable {

    final MidiControllerBase owner;

    MoveFilesToOtherPlaylistAction(MidiControllerBase owner) {
        this.owner = owner;
    }

    @Override
    public void handle(MidiMessage2 message, int deck) {
        if (message.getData2() > 0) {
            // Scheduled with invokeLater, so focus, selection and table changes all happen on the
            // Swing event thread. Every press schedules one run.
            SwingUtilities.invokeLater(this);
        }
    }

    public void run() {
        final Component focused = FocusOrderPolicy.getInstance().getCurrentComponent();
        PlayListTable table1 = DualSoundPlayer.getInstance().getPlayer1().getPlaylist().getPlaylistTable();
        PlayListTable table2 = DualSoundPlayer.getInstance().getPlayer2().getPlaylist().getPlaylistTable();
        PlayListTable source;
        PlayListTable target;
        // The focused component is compared by identity with each deck's table, so focus anywhere
        // else, even inside a playlist panel, means no transfer.
        if (focused == table1) {
            source = table1;
            target = table2;
        } else if (focused == table2) {
            source = table2;
            target = table1;
        } else {
            return;
        }
        ArrayList selected = source.getSelectedItems();
        // An empty or null selection ends here, before either table or view is touched.
        if (selected == null || selected.isEmpty()) {
            return;
        }
        // Items are added to the end of the target's list, in the order getSelectedItems returns
        // them.
        target.addItems(selected);
        source.putLoadedTracksOnTop();
        source.refreshView();
        target.refreshView();
    }
}
