/*
 * Mirrors a switch value onto the deck1Ctrl96 LED of the DenonSc2000Controller.
 */
package solvato;

/**
 * Lights the first deck's vinyl LED while the mixer's vinyl switch is on (value 1).
 */
class VinylButtonListener implements ValueListener {
	final DenonSc2000Controller controller;

	VinylButtonListener(final DenonSc2000Controller controller) {
		this.controller = controller;
	}

	public void apply(final int value) {
		// Any value other than 1 switches the LED off.
		controller.setLed(controller.deck1Ctrl96, value == 1);
	}
}
