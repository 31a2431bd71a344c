/*
 * Listens to the deck's load worker from the backward button: once the worker is done, it calls
 * applyFlag(true) on the deck if the load returned true and the deck was active at the click, and
 * logs failures as warnings.
 */
package solvato;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;

import org.jdesktop.swingworker.SwingWorker;

class TrackBackwardListener implements PropertyChangeListener
{
	final SwingWorker worker;
	final boolean resumeAfter;
	final TrackBackwardButton owner;

	TrackBackwardListener(TrackBackwardButton owner, SwingWorker worker, boolean resumeAfter)
	{
		this.owner = owner;
		this.worker = worker;
		this.resumeAfter = resumeAfter;
	}


	@Override
	public void propertyChange(PropertyChangeEvent ev)
	{
		// Property changes that are not the done state fall through with no effect.
		if (GuiUtils.isDone(ev))
		{
			try
			{
				if (((Boolean)worker.get()).booleanValue() && resumeAfter)
					owner.deck.applyFlag(true);
			}

			catch (InterruptedException e)
			{
				owner.logger.log(Level.WARNING, "", e);
			}

			catch (ExecutionException e)
			{
				owner.logger.log(Level.WARNING, "", e);
			}
		}
	}
}
