package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.jdesktop.swingworker.SwingWorker;

/**
 * Listener listens to Events publish()ed by the {@linkplain ItunesPlaylistImportWorker}
 */
class ImporterMonitorListener implements PropertyChangeListener {
    /**
     * Dialog which monitorsd the progress for the importing.
     */
    final ItunesImporterMonitorDialog dialog;

    /**
     * Konstruktor 
     */
    ImporterMonitorListener(ItunesImporterMonitorDialog dialog)
    {
        this.dialog = dialog;
    }

    /**
     * If this event is published, get value as ints and
     * set PlaylistItem as done Playlist and set Playlist Progressbar to value.
     * This can be executed with publish(ItunesPlaylistImportWorker.PLAYLIST_PROGRESS_KEY, int)
     * See {@linkplain ItunesImporterMonitorDialog#PLAYLIST_PROGRESS_KEY} for Key
     */
    public void propertyChange(PropertyChangeEvent pce) {

        // SwingWorker delivers these events on the event thread, so the Swing calls below run
        // there. The names match because the worker's keys have the same values as the dialog's.
        String propertyName = pce.getPropertyName(); 
        if(propertyName.equals(ItunesImporterMonitorDialog.TOTAL_PROGRESS_KEY))
        {
            // Percent of all tracks, 0 to 100.
            int value = ((Integer)pce.getNewValue()).intValue();

            dialog.progressBar.setValue(value);

        } 
        else if(propertyName.equals(ItunesImporterMonitorDialog.PLAYLIST_PROGRESS_KEY)) 
        {
            int value = ((Integer)pce.getNewValue()).intValue();
            // Zero-based position in dialog.playlists. The worker sends it before that playlist's
            // tracks are imported, so the item is marked done as its import starts.
            PlaylistItem2 item = (PlaylistItem2)dialog.playlists.get(value);
            item.setDone(true);

            dialog.playlistList.repaint();
        } 
        else if(propertyName.equals(ItunesImporterMonitorDialog.TRACK_TEXT_KEY)) 
        {
            String value = (String)pce.getNewValue(); 
            dialog.progressBar.setString(value);
            // The tooltip repeats the bar text so long track names stay readable.
            dialog.progressBar.setToolTipText(dialog.progressBar.getString());
        } 
        else if(propertyName.equals("state")) 
        {
            // If SwingWorker is done, close dialog
            if (((SwingWorker.StateValue)pce.getNewValue()).equals(SwingWorker.StateValue.DONE))
            {
                dialog.dispose();
            }
            // If Worker state is started, show dialog
            else if (((SwingWorker.StateValue)pce.getNewValue()).equals(SwingWorker.StateValue.STARTED))
            {
                dialog.setLocationRelativeTo(null);
                // Shown only at STARTED, so a worker that is never executed never opens the
                // dialog.
                dialog.setVisible(true);
            }
        }
    }
}
