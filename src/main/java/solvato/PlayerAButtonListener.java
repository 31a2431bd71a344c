/*
 * Sets the player A button LED on for value 1 and off for any other value.
 */
package solvato;

class PlayerAButtonListener
implements ValueListener
{

	final VestaxConsoleReceiver owner;
	
	PlayerAButtonListener(VestaxConsoleReceiver owner)
	{
		super();
		this.owner = owner;
	}

	public void apply(int value)
	{
		owner.setLed(owner.playerAButton, value == 1 ? true : false);
	}

}
