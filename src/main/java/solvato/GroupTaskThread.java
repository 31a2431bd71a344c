/*
 * Runs the group walk on its own thread named "GroupTask", so the caller does not wait for it; the
 * analysis itself is handed to a BpmAnalysisWorker.
 */
package solvato;

import java.util.ArrayList;

/**
 * Background thread that collects the tracks of a group and its subgroups and starts their
 * analysis (BPM and audio data).
 */
class GroupTaskThread extends Thread {

	final FilearchivePanel panel;
	final LibraryItem group;

	GroupTaskThread(FilearchivePanel panel, LibraryItem group) {
		super("GroupTask");
		this.panel = panel;
		this.group = group;
	}

	@Override
	public void run() {
		ArrayList files = panel.getGroupStore().getFilesRecursive(group, true);
		// A null or empty result starts no worker.
		if (files != null && files.size() > 0) {
			new BpmAnalysisWorker(files).execute();
		}
	}
}
