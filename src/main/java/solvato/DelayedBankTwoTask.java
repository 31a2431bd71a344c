/*
 * Timer task that calls the controller's refreshTimeDisplay with 2, on the timer's thread, when it
 * fires.
 */
package solvato;

class DelayedBankTwoTask extends java.util.TimerTask
{
	final DenonHC4500Controller controller;
	
	
	DelayedBankTwoTask(DenonHC4500Controller controller)
	{
		this.controller = controller;
	}
	
	
	@Override
	public void run() 
	{
		this.controller.refreshTimeDisplay(2);
	}
}
