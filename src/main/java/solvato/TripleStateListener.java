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
			controller.setToggle(controller.tripleStateObject, false);
			controller.setToggle(controller.tripleStateFlag, true);
		} else if (input == 2)
		{
			controller.setToggle(controller.tripleStateObject, false);
			controller.setToggle(controller.tripleStateFlag, false);
		} else if (input == 3)
		{
			// tripleStateObject is read for the flag before it is passed to setToggle. Keep this
			// order. Inputs other than 1, 2 or 3 change nothing.
			controller.setToggle(controller.tripleStateFlag, controller.tripleStateObject == null);
			controller.setToggle(controller.tripleStateObject, true);
		}
	}
}
