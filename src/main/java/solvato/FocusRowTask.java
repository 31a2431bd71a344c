/*
 * Selects the first row of the file archive track table when no row is selected and rows exist,
 * then gives the table focus; an empty table still gets focus.
 */
package solvato;

class FocusRowTask implements Runnable {

	final FocusRowHandler handler;

	FocusRowTask(final FocusRowHandler handler) {
		this.handler = handler;
	}

	public void run() {
		final TrackTable table = FilearchivePanel.getInstance().getFilearchiveModel();
		if (0 > table.getSelectedRow()) {
			if (0 < table.getRowCount()) {
				table.selectFirstRow();
			}
		}
		FocusOrderPolicy.getInstance().setFocus(table);
	}
}
