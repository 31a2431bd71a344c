/*
 * Off the event thread, saves the range index, queues a deselect if the button is selected, and
 * runs repeatBeat three times. It then queues another deselect and restores the saved index.
 */
package solvato;

import javax.swing.SwingUtilities;

class LoopBeatRepeatThread extends Thread
{

	final LoopBeatMouseListener owner;

	LoopBeatRepeatThread(LoopBeatMouseListener loopbeatmouselistener)
	{
		owner = loopbeatmouselistener;
	}

	public void run()
	{
		final int rangeIndex = owner.owner.rangeIndex;
		if(owner.owner.isSelected())
		{
			SwingUtilities.invokeLater(new LoopBeatReleaseTask(this));
		}
		owner.owner.repeatBeat();
		owner.owner.repeatBeat();
		owner.owner.repeatBeat();
		SwingUtilities.invokeLater(new LoopBeatResetTask(this));
		owner.owner.setRangeIndex(rangeIndex);
	}

}
