/*
 * Moves the deck's playlist selection one row per event, whatever the offset: below 64 selects the
 * previous row, above 64 the next. Value 64 or a null table does nothing, and the table takes
 * focus before moving.
 */
package solvato;

class PlaylistScrollHandler extends ActionHandler {

	final EksOtusRawController owner;

	PlaylistScrollHandler(EksOtusRawController owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handle(MidiEvent event, int deck) {
		int relative = event.getData2() - 64;
		if (relative == 0)
			return;

		PlayListTable table = owner.getPlaylistTable(deck);

		if (table == null)
			return;

		if (!table.hasFocus())
			table.requestFocus();

		if (relative < 0)
			table.selectPrevious(true);
		else if (relative > 0)
			table.selectNext(true);
	}
}
