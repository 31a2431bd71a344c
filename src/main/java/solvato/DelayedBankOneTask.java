/*
 * Timer task that calls the controller's refreshTimeDisplay with 1, on the timer's thread, when it
 * fires.
 */
package solvato;

class DelayedBankOneTask extends java.util.TimerTask
{
	final DenonHC4500Controller controller;
	
	
	DelayedBankOneTask(DenonHC4500Controller controller)
	{
		this.controller = controller;
	}
	
	
	@Override
	public void run() 
	{
		this.controller.refreshTimeDisplay(1);
	}
}
