package solvato;

/** Sends player one's fader state to the console LED. */
class PlayerOneFaderListener implements ValueListener {
	
	final RadiusMidiController controller;

	PlayerOneFaderListener(RadiusMidiController controller){
		this.controller = controller;
	}
	
	public void apply(int value) {
		// A value of 1 lights the LED; zero or any other value switches it off.
		controller.sendMessage(RadiusMidiController.player1Note6, value == 1);
	}

}
