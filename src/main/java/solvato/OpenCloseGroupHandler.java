/*
 * MIDI handler that toggles the controller's selected folder on a press, meaning a value of
 * midiMax or more; lower values and the deck number are ignored.
 */
package solvato;

/**
 * Opens the selected group of the file archive tree, or closes it when it is open.
 */
class OpenCloseGroupHandler extends ActionHandler {
	final RadiusMidiController controller;

	OpenCloseGroupHandler(final RadiusMidiController controller) {
		this.controller = controller;
	}

	@Override
	public void handle(final MidiEvent event, final int deck) {
		if (event.getData2() >= controller.midiMax) {
			controller.toggleSelectedFolder();
		}
	}
}
