package solvato;

/** Sends player two's knob state to the console LED. */
class PlayerTwoKnobListener implements ValueListener {
	
	final RadiusMidiController controller;

	PlayerTwoKnobListener(RadiusMidiController controller){
		this.controller = controller;
	}
	
	/**
	 * Only a value of 1 lights the LED; any other value switches it off.
	 */
	public void apply(int value) {
		controller.sendMessage(RadiusMidiController.player2Note5, value == 1);
	}

}
