/*
 * Exports the playlist on a separate thread by showing an export chooser, saving the chosen
 * folder, then writing CSV or M3U.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

class PlaylistSaveThread extends Thread
{
	final PlaylistPanel panel;

	PlaylistSaveThread(PlaylistPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void run()
	{
		FileChooserDialog2 d = FileChooserFactory.getInstance().createPlaylistExportChooser();
		d.show();
		File f = d.getSelectedFile();
		// When no file is chosen, nothing is written and no directory is saved.
		if(f != null) {
			String format = d.getFormat();
			try {
				// The directory is saved before writing, so it is kept even if the export fails.
				SystemPreferences.getInstance().setLastSaveDirectory(f);
				// A format other than csv or m3u writes nothing.
				if(format.equals("csv")) {
					((PlayerPlaylist)panel.getPlaylistStore()).exportCsv(f);
				} else if(format.equals("m3u")) {
					panel.getPlaylistStore().saveToFile(f);
				}
			} catch(IOException e) {
				// Write errors are only logged; the user gets no message.
				panel.logger.log(Level.WARNING, "Error while saving playlist as m3u/csv", e);
			}
		}
	}
}
