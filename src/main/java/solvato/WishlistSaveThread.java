/*
 * Worker thread that shows the playlist export chooser and writes the wishlist's row list to the
 * chosen file, as CSV or M3U depending on the chosen format.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

class WishlistSaveThread extends Thread
{

    final PlaylistPanel3 panel;

    WishlistSaveThread(PlaylistPanel3 playlistpanel3)
    {
        panel = playlistpanel3;
    }

    public void run()
    {
        FileChooserDialog2 filechooserdialog2 = FileChooserFactory.getInstance().createPlaylistExportChooser();
        filechooserdialog2.showDialog();
        File file = filechooserdialog2.getSelectedFile();
        // A null file, such as from a cancelled dialog, writes nothing.
        if (file != null)
        {
            String s = filechooserdialog2.getSelectedFormat();
            try
            {
                if (false)
                {
                    throw new IOException();
                }
                // The directory preference is stored before the write, so it is kept even if
                // writing then fails.
                SystemPreferences.getInstance().setLastSaveDirectory(file);
                // Format strings are compared exactly; any value other than csv or m3u writes
                // nothing.
                if (s.equals("csv"))
                {
                    panel.getRowList().exportCsv(file);
                } else
                if (s.equals("m3u"))
                {
                    panel.getRowList().saveToFile(file);
                }
            }
            catch (IOException ioexception)
            {
                // Write failures are only logged here; no message is shown to the user from this
                // thread.
                panel.logger.log(Level.WARNING, "Error while saving wishlist as m3u/csv", ioexception);
            }
        }
    }
}
