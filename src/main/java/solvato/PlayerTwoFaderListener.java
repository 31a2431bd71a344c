package solvato;

/** Sends player two's fader state to the console LED. */
class PlayerTwoFaderListener implements ValueListener {
	
	final RadiusMidiController controller;

	PlayerTwoFaderListener(RadiusMidiController controller){
		this.controller = controller;
	}
	
	public void apply(int value) {
		// Same rule as player one: only 1 lights the LED, and any other value clears it.
		controller.sendMessage(RadiusMidiController.player2Note6, value == 1);
	}

}
