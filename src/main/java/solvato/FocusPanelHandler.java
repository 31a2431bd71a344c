/*
 * Plays the selected track of the deck's playlist table, or of the shared waitlist table, on a
 * press at or above the threshold, focusing the table first; a null table or an empty selection
 * does nothing.
 */
package solvato;

class FocusPanelHandler extends ActionHandler {

	final EksOtusRawController owner;

	FocusPanelHandler(EksOtusRawController owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void handle(MidiEvent event, int deck) {
		PlayListTable table = owner.getPlaylistTable(deck);

		if (table == null)
			return;

		if (event.getData2() >= owner.pressThreshold) {

			if (!table.hasFocus())
				table.requestFocus();

			Track t = table.getSelectedItem();
			if (t != null)
				table.playItemWith(t, true);
		}
	}
}
