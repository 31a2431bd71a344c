package solvato;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

/**
 * Runs a background thread that tells listeners when the soonest beat among the audible decks is
 * due. The thread starts with the first listener and exits once none remain.
 */
class BeatScheduler2 implements Runnable
{
	private static final long MAX_INTERVAL_MS = 1000L;
	private ArrayList		listeners	= new ArrayList();
	private BeatGridRenderer[]	decks;
	private Thread			thread;
	private AudioPlayer		nextTrack;
	private long			beatIntervalMs;
	
	protected BeatScheduler2(BeatGridRenderer... decks)
	{
		this.decks = decks;
	}
	
	protected synchronized void addListener(BeatListener2 listener)
	{
		listeners.add(listener);
		// Only one scheduler thread runs at a time. run() clears the field on exit, so a later
		// listener starts a new one, and starts one itself for a listener added as it exits.
		if (thread == null)
		{
			thread = new Thread(this);
			thread.start();
		}
	}
	
	protected void removeListener(BeatListener2 listener)
	{
		listeners.remove(listener);
	}
	
	public void run()
	{
		while (!listeners.isEmpty())
		{
			try
			{
				// Fire the beat of the deck chosen in the previous pass
				if ((nextTrack != null) && (nextTrack.isRunningAndNotPaused()) && (!nextTrack.isRunningAndPaused()) && (nextTrack.getVolumeLevel() > 0.0D))
				{
					double bp = nextTrack.getSampleRate() / 10000.0F;
					if (bp > 0.0D)
					{
						double bm = 60000.0D / beatIntervalMs;
						for (BeatListener2 listener2 : (ArrayList<BeatListener2>) listeners)
						{
							listener2.onBeat(nextTrack.getDeckId(), bp, bm);
						}
					}
				}
				nextTrack = null;
				// Find the deck whose next beat comes soonest
				long minBeatInterval = 1000L;
				for (BeatGridRenderer grid : decks)
				{
					AudioPlayer deck = grid.getDeck();
					if (deck.isRunningAndNotPaused() && !deck.isRunningAndPaused() && deck.getVolumeLevel() > 0.0D && deck.getSampleRate() > 0)
					{
						long time = deck.getTimeElapsed();
						long beatStart = grid.findBeatBetween(time + beatIntervalMs / 2L, 0L);
						if (beatStart >= 0L)
						{
							// Turns track time into wall-clock time. A beat 400 ms ahead at speed
							// 0.8 is 500 ms away. Zero or NaN speed yields values the range check
							// below rejects.
							double speed = deck.getTempoPercent() * deck.getReverbMixLevel() / 10000.0D;
							long beatInterval = Math.round((beatStart - time) / speed);
							if ((beatInterval > 0L) && (beatInterval < minBeatInterval))
							{
								nextTrack = deck;
								minBeatInterval = beatInterval;
							}
						}
					}
				}
				beatIntervalMs = minBeatInterval;
				// If no beat is due within 1000 ms, nothing fires next pass and the decks are
				// polled again after 500 ms.
				if (beatIntervalMs >= 1000L)
				{
					nextTrack = null;
					beatIntervalMs = 500L;
				}
				Thread.sleep(beatIntervalMs);
			}
			catch (ConcurrentModificationException ignored) {}catch (InterruptedException e)
			{
				break;
			}
		}
		synchronized (this)
		{
			thread = null;
			// A listener added after the loop found the list empty saw this thread still set.
			if (!listeners.isEmpty())
			{
				thread = new Thread(this);
				thread.start();
			}
		}
	}
}
