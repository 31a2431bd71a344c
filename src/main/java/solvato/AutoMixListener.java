/*
 * Binds the auto mix LED under a name of its own; all of its behaviour comes from
 * ToggleListener29.
 */
package solvato;

/**
 * Lights the controller's auto mix LED while the auto mix button is on: the auto mix toggle
 * listener (ToggleListener29) under the name the controller binds.
 */
class AutoMixListener extends ToggleListener29 {

	AutoMixListener(final MidiControllerBase inController) {
		super(inController);
	}
}
