/*
 * A background worker that loads what the table shows for a library item. The play-history group
 * yields the session list, a dated item yields that session's tracks, and any other item yields
 * its files from the group store, with child groups included when includeChildren is set.
 */
package solvato;

import org.jdesktop.swingworker.SwingWorker;

class LoadNodeContentWorker extends SwingWorker {

	final LibraryItem node;
	final boolean includeChildren;
	
	final FilearchivePanel controller;
	
	LoadNodeContentWorker(FilearchivePanel controller, LibraryItem node, boolean includeChildren) {
		this.controller = controller;
		this.node = node;
		this.includeChildren = includeChildren;
	}
	
	@Override
	protected Object doInBackground() {

		// The play-history check runs first, so that group is matched by id before the
		// DatedNamedItem type test.
		if (node.getId().equals(ArchiveGroup.PLAY_HISTORY.getId())) {
			return MixingSessionHistory.getInstance().getSessions();
		} else if (node instanceof DatedNamedItem) {
			return MixingSessionHistory.getInstance().getSessionTracks(node.getId(), true);
		} else {
			return controller.groupStore.getFilesRecursive(node, includeChildren);
		}
		
	}
}
