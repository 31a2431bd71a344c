/*
 * Fan-out adapter: begin, update and end each call a fixed list of no-op hooks in order. A
 * subclass that overrides several of these names sees them called in that sequence.
 */
package solvato;

/**
 * Empty ControlSurface that subclasses override where they need it. The same events stand under
 * several names in the subclasses, so each event calls every name it goes by: a step calls
 * applyVolume, advance, animate and onStep; the start calls onStart, onFadeStart and fadeInTracks;
 * the end calls onFinish, onDone, onFadeEnd, deselect and fadeOutTracks.
 */
public abstract class ButtonCallback implements ControlSurface
{
	public void update(float fraction)
	{
		// Order matters when several hooks are overridden: applyVolume sees each fraction first,
		// and onStep sees it last.
		applyVolume(fraction);
		advance(fraction);
		animate(fraction);
		onStep(fraction);
	}

	public void begin()
	{
		onStart();
		onFadeStart();
		fadeInTracks();
	}

	public void end()
	{
		onFinish();
		onDone();
		onFadeEnd();
		deselect();
		fadeOutTracks();
	}

	/**
	 * repeat calls no hook at all.
	 */
	public void repeat()
	{
	}

	public void applyVolume(float fraction)
	{
	}

	public void advance(float fraction)
	{
	}

	public void animate(float fraction)
	{
	}

	public void onStep(float fraction)
	{
	}

	public void onStart()
	{
	}

	public void onFadeStart()
	{
	}

	public void fadeInTracks()
	{
	}

	public void onFinish()
	{
	}

	public void onDone()
	{
	}

	public void onFadeEnd()
	{
	}

	public void deselect()
	{
	}

	public void fadeOutTracks()
	{
	}
}
