/*
 * Runnable that gives the file archive panel's group tree focus through FocusOrderPolicy when run.
 */
package solvato;

class PlaylistRefreshTask implements Runnable {

	final DeckDelayedActionBinding binding;

	PlaylistRefreshTask(final DeckDelayedActionBinding binding) {
		this.binding = binding;
	}

	public void run() {
		final FileArchiveTree tree = FilearchivePanel.getInstance().getGroupTree();
		FocusOrderPolicy.getInstance().setFocus(tree);
	}
}
