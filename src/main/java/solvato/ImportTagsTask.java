/*
 * run passes the criteria to the FilearchivePanel instance with the dialog's match-any choice
 * inverted, reading that choice when run executes rather than when the task is made.
 */
package solvato;

/**
 * Runs the detail search of the search dialog off the event thread: the tracks matching the
 * criteria (all of them, or any of them when OR is chosen) become the search results group.
 */
class ImportTagsTask implements Runnable {
	final SearchDialog dialog;
	final Id3TagData criteria;

	ImportTagsTask(SearchDialog dialog, Id3TagData criteria) {
		this.dialog = dialog;
		this.criteria = criteria;
	}

	public void run() {
		FilearchivePanel.getInstance().showSearchResults(criteria, !dialog.isMatchAny(), true);
	}
}
