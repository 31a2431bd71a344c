/*
 * Maps the knob's second data byte to a single row step in whatever list has the focus.
 */
package solvato;

/**
 * Playlist scroll knob: a value below the centre selects the previous row of the focused list,
 * a value above it the next row.
 */
class SearchNavigationHandler extends ActionHandler {
	final DenonMixerController controller;

	SearchNavigationHandler(final DenonMixerController controller) {
		this.controller = controller;
	}

	@Override
	public void handle(final MidiEvent event, final int deck) {
		int value = event.getData2();
		// A value equal to midiCenter moves nothing, and the distance from the centre is not used:
		// each event moves exactly one row.
		if (value < controller.midiCenter) {
			controller.selectPreviousRowInFocusedComponent();
		} else if (value > controller.midiCenter) {
			controller.selectNextRowInFocusedComponent();
		}
	}
}
