/*
 * Runs on its own thread: asks for a save file with the playlist's name suggested, remembers the
 * chosen location, then writes the tracks in the format the chosen extension names.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.util.ArrayList;
import java.util.logging.Level;

class SavePlaylistThread extends Thread {

	final LibraryItem playlist;
	final FilearchivePanel controller;

	SavePlaylistThread(FilearchivePanel controller, LibraryItem playlist) {
		this.controller = controller;
		this.playlist = playlist;
	}

	@Override
	public void run() {
		FileChooserDialog2 chooser = FileChooserFactory.getInstance()
				.createPlaylistExportChooser();
		chooser.setSuggestedName(playlist.getName());
		chooser.showChooser();
		File saveFile = chooser.getChosenFile();

		if (saveFile != null) {
			String ext = chooser.getChosenExtension();

			try {
				SystemPreferences.getInstance().setLastSaveDirectory(saveFile);

				// Only csv and m3u are written; any other extension still updates the last save
				// directory but writes nothing.
				if (ext.equals("csv")) {
					controller.writeTracksCsv(saveFile);
				}

				if (ext.equals("m3u")) {
					ArrayList<Track3> items = controller.getFilearchiveModel()
							.getDisplayedTracks();
					PlaylistIO io = new PlaylistIO();
					io.write(items, saveFile, 0);
				}

			} catch (Exception ex) {
				// Failures while saving the directory or writing either format are only logged, so
				// the user gets no message.
				controller.logger.log(Level.WARNING,
						"Error while saving playlist as m3u/csv", ex);
			}
		}
	}
}
