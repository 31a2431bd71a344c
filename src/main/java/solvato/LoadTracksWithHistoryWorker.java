/*
 * Builds, off the event thread, the list of items behind a library source and returns it as the
 * worker result.
 */
package solvato;

import java.util.ArrayList;

import org.jdesktop.swingworker.SwingWorker;

class LoadTracksWithHistoryWorker extends SwingWorker<Object, Object> {

	final LibraryItem source;
	final boolean recursive;
	final FilearchivePanel controller;

	LoadTracksWithHistoryWorker(FilearchivePanel controller,
			LibraryItem source, boolean recursive) {
		this.controller = controller;
		this.source = source;
		this.recursive = recursive;
	}

	@Override
	protected Object doInBackground() {
		ArrayList items;
		// The play-history group yields the whole session list, a dated item yields the tracks of
		// that one session, and any other source comes from the group store with the recursive
		// flag.
		if (source.getId().equals(ArchiveGroup.PLAY_HISTORY.getId())) {
			items = MixingSessionHistory.getInstance().getSessions();
		} else if (source instanceof DatedNamedItem) {
			DatedNamedItem datedGroup = (DatedNamedItem) source;
			items = MixingSessionHistory.getInstance().getSessionTracks(
					datedGroup.getId(), true);
		} else {
			items = controller.groupStore.getFilesRecursive(source, recursive);
		}
		return items;
	}
}
