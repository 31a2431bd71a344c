package solvato;

/**
 * This class updates the button lights in the console depending on the button-mode
 */
class ButtonModeListener implements ValueListener
{
	final StantonActionMap owner;

	ButtonModeListener(StantonActionMap owner) {
		this.owner = owner;

	}

	/**
	 * Mode 1 lights the on button, mode 2 darkens it, and mode 3 lights the off button, keeping
	 * the on light only if no off message exists; other modes change nothing.
	 */
	public void apply(int buttonMode)
	{
		System.out.println("buttonMode = " + buttonMode);
		if (buttonMode == 1) {
			owner.setLed(owner.buttonOnMessage, true);
		} else if (buttonMode == 2) {
			owner.setLed(owner.buttonOnMessage, false);
		} else if (buttonMode == 3) {
			owner.setLed(owner.buttonOnMessage, owner.buttonOffMessage == null);
			owner.setLed(owner.buttonOffMessage, true);
		}
	}
}
