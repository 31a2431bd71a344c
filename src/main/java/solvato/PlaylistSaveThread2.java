/*
 * Background thread that asks for an export file, remembers its directory, and writes the panel's
 * playlist as CSV or M3U depending on the chosen extension.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

class PlaylistSaveThread2 extends Thread {

	final PlaylistPanel2 panel;
	
	PlaylistSaveThread2(PlaylistPanel2 panel) {
		this.panel = panel;
	}
	
	public void run() {

		FileChooserDialog2 fc = FileChooserFactory.getInstance().createPlaylistExportChooser();
		fc.showDialog();
		File selectedFile = fc.getChosenFile();

		// Without a chosen file nothing is saved and the last save directory stays unchanged.
		if (selectedFile != null) {
			String type = fc.getChosenExtension();
			try {

				SystemPreferences.getInstance().setLastSaveDirectory(selectedFile);					
				
				// Any extension other than csv or m3u writes nothing, although the directory has
				// already been stored.
				if (type.equals("csv"))
					panel.getPlaylist().exportCsv(selectedFile);
				if (type.equals("m3u"))
					panel.getPlaylist().saveToFile(selectedFile);
				
			} catch (IOException e) {
				// Write failures are only logged, so the user gets no other sign of them here.
				panel.logger.log(Level.WARNING, "Error while saving playlist as m3u/csv", e);
			}
		}
		
	}

}
