/*
 * Turns a MIDI message into a click on the left or right monitor button, so the button's usual
 * action runs.
 */
package solvato;

/**
 * Switches the monitor (pre-listen) of the deck on or off.
 */
class ClickToggleBinding extends ActionHandler {
	final MidiControllerBase controller;

	ClickToggleBinding(final MidiControllerBase controller) {
		this.controller = controller;
	}

	@Override
	public void handle(final MidiEvent event, final int deck) {
		// Only values reaching controller.midiMax count, so lower values such as 0 do nothing;
		// deck 1 is left, any other deck right.
		if (event.getData2() >= controller.midiMax) {
			final javax.swing.AbstractButton button = deck == 1 ? controller.monitorButtonLeft : controller.monitorButtonRight;
			if (button != null) {
				button.doClick();
			}
		}
	}
}
