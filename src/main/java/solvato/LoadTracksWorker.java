/*
 * Loads the items behind a library source in the background: the play-history group draws on the
 * session history's tracks, every other source on the group store, recursing as the recursive flag
 * says.
 */
package solvato;

import java.util.ArrayList;

import org.jdesktop.swingworker.SwingWorker;

class LoadTracksWorker extends SwingWorker<Object, Object> {

	final LibraryItem source;
	final boolean recursive;
	final FilearchivePanel controller;

	LoadTracksWorker(FilearchivePanel controller, LibraryItem source,
			boolean recursive) {
		this.controller = controller;
		this.source = source;
		this.recursive = recursive;
	}

	@Override
	protected Object doInBackground() {
		ArrayList items = null;
		if (source.getId().equals(ArchiveGroup.PLAY_HISTORY.getId())) {
			items = MixingSessionHistory.getInstance().getTracks();
		} else {
			items = controller.groupStore.getFilesRecursive(source, recursive);
		}
		return items;
	}
}
