/*
 * Deselects the loop beat button on the event thread once the three beat repeats finish.
 */
package solvato;

class LoopBeatResetTask implements Runnable
{

	final LoopBeatRepeatThread owner;

	LoopBeatResetTask(LoopBeatRepeatThread loopbeatrepeatthread)
	{
		owner = loopbeatrepeatthread;
	}

	public void run()
	{
		owner.owner.owner.setSelected(false);
	}
}
