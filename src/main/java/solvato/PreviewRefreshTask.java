/*
 * Runnable that adds the owner's current track as a row when the owner's active source is a
 * TableView, and ignores any other source.
 */
package solvato;

class PreviewRefreshTask implements Runnable {

	final PreviewPlayerPanel owner;

	PreviewRefreshTask(PreviewPlayerPanel owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.activeSource instanceof TableView) {
			TableView view = (TableView) owner.activeSource;
			view.addRow(owner.currentTrack);
		}
	}

}
