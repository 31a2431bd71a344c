/*
 * Shows a file chooser that opens in the last used directory, with one filter built from every
 * registered music extension, and appends the chosen files after the table's last track.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.util.AbstractSet;
import java.util.Arrays;
import java.util.List;

class OpenFilesThread extends Thread {
	final PlayListTable table;

	OpenFilesThread(PlayListTable playListTable) {
		super();
		this.table = playListTable;
	}

	@Override
	public void run() {
		NamedArguments[] filter;
		FileChooserDialog2 fc = new FileChooserDialog2(MainWindow.instance2,
				SystemPreferences.getInstance()
						.getLastDirectory(), false, true);
		AbstractSet modules = ModelManager.getInstance()
				.getMusicExtensions();
		// The single filter lists every music extension.
		String[] ext = new String[modules.size()];
		modules.toArray(ext);
		filter = new NamedArguments[1];
		NamedArguments arguments = new NamedArguments(
				FileChooserDialog2.FILTER_NAME, ext);
		filter[0] = arguments;
		fc.setFilters(filter);
		File[] selectedFiles = fc.getSelectedFiles();
		// A null selection ends the thread without adding anything.
		if (selectedFiles == null)
			return;
		List items = Arrays.asList(selectedFiles);
		// The current track count is the index just past the last track, so the chosen files are
		// appended at the end.
		int row = table.getTrackList().getTracks()
				.size();
		table.addFilesAt(items, row, false, new Runnable[0]);
	}
}
