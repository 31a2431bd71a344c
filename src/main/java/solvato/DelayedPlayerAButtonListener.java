/*
 * Lights the delayed player A button LED only for value 1, after blocking the notifying thread for
 * 100 ms; an interrupt only prints a trace before the LED is set.
 */
package solvato;

class DelayedPlayerAButtonListener
implements ValueListener
{

	final VestaxConsoleReceiver owner;
	
	DelayedPlayerAButtonListener(VestaxConsoleReceiver owner)
	{
		super();
		this.owner = owner;
	}

	public void apply(int value)
	{
		
		try
		{
			Thread.sleep(100);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		
		owner.setLed(owner.delayedPlayerAButton, value == 1 ? true : false);
	
		
	}

}
