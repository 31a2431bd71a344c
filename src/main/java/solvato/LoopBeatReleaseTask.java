/*
 * Deselects the loop beat button, reached through the repeat thread and its mouse listener.
 */
package solvato;

class LoopBeatReleaseTask implements Runnable
{

	final LoopBeatRepeatThread owner;

	LoopBeatReleaseTask(LoopBeatRepeatThread loopbeatrepeatthread)
	{
		owner = loopbeatrepeatthread;
	}

	public void run()
	{
		owner.owner.owner.setSelected(false);
	}
}
