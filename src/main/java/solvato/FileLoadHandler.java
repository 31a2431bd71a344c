/*
 * On a press of at least the threshold, finds the file archive table and gives it focus if it
 * lacks focus. It then hands the same event and deck to the action map's
 * ACTION_SP_LOAD_SELECTED_FILE handler.
 */
package solvato;

class FileLoadHandler extends ActionHandler {

	final EksOtusRawController owner;

	FileLoadHandler(EksOtusRawController owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handle(MidiEvent event, int deck) {
		if (event.getData2() >= owner.pressThreshold) {
			TrackTable archiveTable = FilearchivePanel
					.getInstance().getFilearchiveModel();

			// A missing or hidden table ends the press without loading anything.
			if (archiveTable == null || !archiveTable.isShowing())
				return;

			if (!archiveTable.hasFocus())
				archiveTable.requestFocus();

			((ActionHandler) owner.getActionMap().get(
					ActionType.ACTION_SP_LOAD_SELECTED_FILE)).handle(
					event, deck);
		}
	}
}
