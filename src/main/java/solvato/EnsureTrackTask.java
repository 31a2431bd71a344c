package solvato;

import java.awt.Component;

class EnsureTrackTask implements Runnable {

	final Component co;
	final MidiConsoleBinding mixer;

	EnsureTrackTask(final MidiConsoleBinding mixer, final Component co) {
		this.mixer = mixer;
		this.co = co;
	}

	public void run() {
		final Component co = this.co;
		// co must be a FileArchiveTree. The root is selected when getSelectedItem returns null.
		if (null == ((FileArchiveTree) co).getSelectedItem()) {
			((FileArchiveTree) co).selectRoot();
		}
	}
}
