package solvato;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Extend this class to get an effect that can be controlled by a DelayedRunner
 */

public abstract class TransitionBase extends ButtonCallback
{
	protected DelayedRunner controller;
	private ArrayList attached = new ArrayList(10);


	protected TransitionBase()
	{
		// This runs from the superclass constructor, before any subclass field initializers.
		// Implementations must not depend on their own fields being set.
		initTransition();
	}


	/**
	 * Return the controller used for this transition
	 */
	public DelayedRunner getController()
	{
		return controller;
	}


	public void setController(DelayedRunner controller)
	{
		this.controller = controller;
	}


	/**
	 * abstract convenience method for setting up the transition controller
	 */
	protected abstract void initTransition();


	/**
	 * Call this to start the automated operation
	 */
	public void start()
	{
		controller.start();
	}


	/**
	 * Call this to stop the automated operation
	 */
	public void stop()
	{
		controller.stop();
	}


	/**
	 * Call this to abort the automated operation
	 */
	public void abort()
	{
		controller.cancel();
	}


	/**
	 * Call this to finish the automated operation
	 */
	public void finish()
	{
		controller.finish();
	}


	/**
	 * Return the current state of this transition (running/not running)
	 */
	public boolean isRunning()
	{
		// The controller may be null if it was replaced through setController.
		if (controller == null) return false;
		return controller.isRunning();
	}


	public void attachAll(ControlSurface... controls)
	{
		// Replaces the previous set of targets instead of adding to it.
		detachAll();
		for (ControlSurface cs : controls)
		{
			attached.add(cs);
			controller.addTarget(cs);
		}
	}


	public void detach(ControlSurface cs)
	{
		attached.remove(cs);
		controller.removeTarget(cs);
	}


	private synchronized void detachAll()
	{
		for (Iterator it = attached.iterator(); it.hasNext();)
		{
			ControlSurface element = (ControlSurface) it.next();
			// The iterator drops the element first, so the remove inside detach finds nothing and
			// the list is not changed behind the iterator. Only the controller target is still
			// removed.
			it.remove();
			detach(element);

		}
	}

}
