/*
 * When run, casts the stored component to FolderTree and calls selectPrevious; any other component
 * type throws ClassCastException.
 */
package solvato;

import java.awt.Component;

/**
 * Selects the previous group of the focused folder tree.
 */
class SelectPreviousFolderTask implements Runnable {
	final MidiControllerBase owner;
	final Component co;

	SelectPreviousFolderTask(final MidiControllerBase owner, final Component co) {
		this.owner = owner;
		this.co = co;
	}

	public void run() {
		((FolderTree) co).selectPrevious();
	}
}
