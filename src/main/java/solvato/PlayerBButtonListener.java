/*
 * Sets the player B button LED on for value 1 and off for any other value.
 */
package solvato;

class PlayerBButtonListener
implements ValueListener
{

	final VestaxConsoleReceiver owner;

	PlayerBButtonListener(VestaxConsoleReceiver owner)
	{
	   super();	
		this.owner = owner;
	}

	public void apply(int value)
	{
		owner.setLed(owner.playerBButton, value == 1 ? true : false);
	}

}
