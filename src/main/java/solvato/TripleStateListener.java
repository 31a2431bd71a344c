/*
 * Maps a mode value onto the controller's primaryTarget and secondaryTarget toggles: mode 1 gives
 * primary off and secondary on, mode 2 turns both off, mode 3 turns primary on, and any other
 * value changes nothing.
 */
package solvato;

class TripleStateListener implements ValueListener {
	final MidiControllerBase controller;

	TripleStateListener(final MidiControllerBase inController) {
		controller = inController;
	}

	// Sets both toggles according to the selected mode (1, 2 or 3)
	public void apply(final int input) {
		if (input == 1)
		{
			controller.setToggle(controller.primaryTarget, false);
			controller.setToggle(controller.secondaryTarget, true);
		} else if (input == 2)
		{
			controller.setToggle(controller.primaryTarget, false);
			controller.setToggle(controller.secondaryTarget, false);
		} else if (input == 3)
		{
			// In mode 3 the secondary toggle is on only if the primaryTarget field is null when
			// read here, before the primary toggle is set.
			controller.setToggle(controller.secondaryTarget, controller.primaryTarget == null);
			controller.setToggle(controller.primaryTarget, true);
		}
	}
}
