package solvato;

import com.solvato.preferences.SystemPreferences;

/**
 * Moves the selected track from deck i's playlist into the other deck's playlist, but only for
 * note-on events. The track is removed from this table and inserted just after the other table's
 * loaded track. If the other playlist was empty, the track is also loaded there, subject to the
 * stopped-player preference. Both tables are then refreshed and their earlier selected rows are
 * reselected.
 */
class TrackTransferAction extends AbstractMidiAction
{

    @Override
    public void handleMidiEvent(MidiEvent midievent, int i)
    {
        if (midievent.getCommand() != MidiMapStore.NOTE_ON_STATUS)
            return;
        SoundPlayer soundplayer = mixer.getSoundPlayer(i);
        PlayListTable table = soundplayer.getPlaylist().getView();
        PlayListTable otherTable = DualSoundPlayer.getInstance().getOtherPlayer((DeckPanelBase) soundplayer).getPlaylist().getView();
        Track track = table.getSelectedItem();
        if (track != null)
        {
            // Counted before the insert, so a value of 0 means the other playlist was empty before
            // this move.
            int otherRowCount = otherTable.getRowCount();
            int selectedRow = table.getSelectedRow();
            int otherSelectedRow = otherTable.getSelectedRow();
            table.removeItem(track, false);
            // The track goes to getLoadedTrackIndex() + 1 of the other table; for example, a loaded
            // track at row 2 places it at 3.
            otherTable.addItemAt(track, otherTable.getLoadedTrackIndex() + 1);
            // load the moved track directly when the other playlist was empty
            if (otherRowCount == 0)
                if (SystemPreferences.getInstance().sp_isLoadTracksOnlyIfPlayerIsStopped())
                {
                    if (!otherTable.getPlayer().isPlaying())
                        otherTable.getPlayer().loadTrack(track, true, new Runnable[0]);
                } else
                {
                    otherTable.getPlayer().loadTrack(track, true, new Runnable[0]);
                }
            table.refresh();
            otherTable.refresh();
            // Selection is restored by row index, not by track, so each table keeps the same row
            // positions after the rows shift.
            table.selectRow(selectedRow);
            otherTable.selectRow(otherSelectedRow);
        }
    }

    final MidiConsoleBinding mixer;

    TrackTransferAction(MidiConsoleBinding midiconsolebinding)
    {
        mixer = midiconsolebinding;
    }
}
