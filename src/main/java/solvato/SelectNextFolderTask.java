/*
 * When run, casts the stored component to FolderTree and calls selectNext; any other component
 * type throws ClassCastException.
 */
package solvato;

import java.awt.Component;

/**
 * Selects the next group of the focused folder tree.
 */
class SelectNextFolderTask implements Runnable {
	final MidiControllerBase owner;
	final Component co;

	SelectNextFolderTask(final MidiControllerBase owner, final Component co) {
		this.owner = owner;
		this.co = co;
	}

	public void run() {
		((FolderTree) co).selectNext();
	}
}
