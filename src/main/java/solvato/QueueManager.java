package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Maintains the current play queue that is used to identify the track to proceed to. This class is updated with changes to the playlists in order to reflect the future plays.
 */
public class QueueManager implements PlayerStateListener
{
	/**
	 * Created lazily by getInstance.
	 */
	public static QueueManager instance;
	private SoundPlayer nextDeck; // the deck holding the next track
	private SoundPlayer currentDeck; // the deck holding the current track
	private SystemPreferences preferences;
	private ArrayList queue; // a list of tracks currently queued

	private Track currentTrack;
	private Track nextTrack;

	private Track lastTrack;

	private int currentIndex = -1;
	private int previousIndex = -1;
	private boolean transitioning = false; // true while an automatic transition is running
	private boolean dirty = false;


	/**
	 * Synchronized so that two threads cannot each create an instance.
	 */
	public static synchronized QueueManager getInstance()
	{
		if (instance == null)
		{
			instance = new QueueManager();
		}
		return instance;
	}


	private QueueManager()
	{
		queue = new ArrayList();
		try
		{
			// A PriorityException is only printed, and construction continues.
			PlayerStateBroadcaster.getInstance().addListener(this, 1);
		}
		catch (PriorityException ex)
		{
			ex.printStackTrace();
		}
		preferences = SystemPreferences.getInstance();
	}


	/**
	 * Look up the decks holding the first two queued tracks
	 */
	public void reloadDecks()
	{
		// getTrackAt returns null beyond the end, so with fewer than two queued tracks, null is
		// passed to getPlayerFor.
		Track oneTrack = getTrackAt(0);
		Track twoTrack = getTrackAt(1);
		currentDeck = DualSoundPlayer.getInstance().getPlayerFor(oneTrack);
		nextDeck = DualSoundPlayer.getInstance().getPlayerFor(twoTrack);
	}


	/**
	 * Select the decks from the loaded tracks, or reset them if exactly one track is playing
	 * 
	 * @return true if the decks were set from the loaded tracks
	 */
	public boolean selectFromList()
	{
		// Stays false when exactly one track is playing, when nothing is loaded, or when the first
		// loaded entry is null.
		boolean bRet = false;
		ArrayList loaded = DualSoundPlayer.getInstance().getLoadedTracks();
		/*
		 * If there is only one track playing, the decks are reset
		 */
		if (DualSoundPlayer.getInstance().getPlayingTracks().size() == 1)
		{
			resetDecks();
		}
		else
		{
			if (loaded != null && loaded.size() > 0)
			{
				if (loaded.get(0) != null)
				{
					currentDeck = DualSoundPlayer.getInstance().getPlayerFor((Track) loaded.get(0));
					currentTrack = (Track) loaded.get(0);
					// The next deck is always the other player of the current deck.
					nextDeck = DualSoundPlayer.getInstance().getOtherPlayer(currentDeck);
					nextTrack = nextDeck.getTrack();
					bRet = true;
				}
			}
		}
		return bRet;
	}


	/**
	 * Select the two decks based on the current crossfader position
	 */
	public void selectDeckByVolume()
	{
		int result = 0;
		double ratio = 0;
		CrossfaderPanel centerPanel = MixerPanel2.getInstance().getCenterPanel();
		if (centerPanel != null)
		{
			ratio = centerPanel.getCrossfader().getValue();
		}

		/*
		 * If there is only one track playing, the decks are reset
		 */
		if (DualSoundPlayer.getInstance().getPlayingTracks().size() == 1)
		{
			resetDecks();
		}
		else
			/*
			 * Determine which side of the 'playing' tracks appears the loudest
			 */
			if (result == 0)
			{
				// Player 1 is current for values up to and including 100. Player 2 is current only
				// above 100.
				if (ratio < 100)
				{
					currentDeck = DualSoundPlayer.getInstance().getPlayer1();
					currentTrack = DualSoundPlayer.getInstance().getPlayer1().getTrack();
					nextDeck = DualSoundPlayer.getInstance().getPlayer2();
					nextTrack = DualSoundPlayer.getInstance().getPlayer2().getTrack();
				}
				else if (ratio > 100)
				{
					nextDeck = DualSoundPlayer.getInstance().getPlayer1();
					nextTrack = DualSoundPlayer.getInstance().getPlayer1().getTrack();
					currentDeck = DualSoundPlayer.getInstance().getPlayer2();
					currentTrack = DualSoundPlayer.getInstance().getPlayer2().getTrack();
				}
				else if (ratio == 100)
				{
					currentDeck = DualSoundPlayer.getInstance().getPlayer1();
					currentTrack = DualSoundPlayer.getInstance().getPlayer1().getTrack();
					nextDeck = DualSoundPlayer.getInstance().getPlayer2();
					nextTrack = DualSoundPlayer.getInstance().getPlayer2().getTrack();
				}
			}
	}


	public void resetDecks()
	{
		// Expects at least one playing track. The next deck is always the other player.
		currentDeck = DualSoundPlayer.getInstance().getPlayerFor((Track) DualSoundPlayer.getInstance().getPlayingTracks().get(0));
		nextDeck = DualSoundPlayer.getInstance().getOtherPlayer(currentDeck);
	}


	public void rebuildAndNotify()
	{
		rebuildQueue();

		PlayerEvent ev;

		// rebuildQueue has already published event 29, so listeners get 29 and then 32.
		ev = new PlayerEvent(32);
		PlayerStateBroadcaster.getInstance().publishState(ev);
	}


	/*
	 * Rebuild the current queue from the waitlist or from the playlists of both decks
	 */
	public void rebuildQueue()
	{

		if (queue == null)
		{
			queue = new ArrayList();
		}
		else
		{
			queue.clear();
		}

		Track currentTrack = null;
		Track nextTrack = null;
		Object wishTrack = null;

		/*
		 * Remember the tracks of the current and next decks
		 */
		if (getCurrentDeck() != null)
		{
			// Assigns the field, not the local of the same name declared above.
			this.currentTrack = getCurrentDeck().getTrack();
		}
		if (getNextDeck() != null)
		{
			this.nextTrack = getNextDeck().getTrack();
		}

		/*
		 * In waitlist mode the queue holds the wait list's tracks loaded on the decks (in list order) followed by the tracks that come after the last of them
		 */
		if (preferences.isWaitlistMode())
		{
			ArrayList blackListRef = (ArrayList) PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getPlaylist().getTracks().clone();
			ArrayList wishListRef = PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getTable().currentSlotTracks();
			queue.addAll(wishListRef);


			// With no loaded track the index stays -1, so the tail starts at position 0. If the
			// last loaded track sits at position 4, the tail starts at 5.
			int index = -1;
			// find the index of the last wish list entry
			if (wishListRef.size() > 0)
			{
				index = PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getPlaylist().indexOfTrack((Track) wishListRef.get(wishListRef.size() - 1));
			}
			// add any elements that come *after* this wish list entry
			ArrayList subList = PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getPlaylist().getTracksFrom(index + 1);

			queue.addAll(subList);

			// reset the play counters of the black list
			for (Iterator<Track> iter = PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getPlaylist().getTracks().iterator(); iter.hasNext();)
			{
				Track element = iter.next();
				// Black-list counters are reset before the queue is numbered below, so tracks that
				// are not queued keep -1.
				element.setPlayCount(-1);
			}
		}
		/*
		 * Otherwise the remaining tracks of both decks' playlists are interleaved
		 */
		else
		{
			SoundPlayer oneDeck = DualSoundPlayer.getInstance().getCurrentPlayer();
			int oneIndex = oneDeck.getPlaylist().getPlaylistStore().indexOfTrack(oneDeck.getTrack());
			int twoIndex = DualSoundPlayer.getInstance().getOtherPlayer(oneDeck).getPlaylist().getPlaylistStore().indexOfTrack(DualSoundPlayer.getInstance().getOtherPlayer(oneDeck).getTrack());

			// Clones keep interleave from working on the playlist models' own lists.
			ArrayList deckOneRef = (ArrayList) oneDeck.getPlaylist().getPlaylistStore().getTracksFrom(oneIndex).clone();
			ArrayList deckTwoRef = (ArrayList) DualSoundPlayer.getInstance().getOtherPlayer(oneDeck).getPlaylist().getPlaylistStore().getTracksFrom(twoIndex).clone();

			QueueManager.interleave(deckOneRef, deckTwoRef, queue);

			// reset the play counters of both black lists
			for (Iterator<Track> iter = oneDeck.getPlaylist().getPlaylistStore().getTracks().iterator(); iter.hasNext();)
			{
				Track element = iter.next();
				element.setPlayCount(-1);
			}
			for (Iterator<Track> iter = DualSoundPlayer.getInstance().getOtherPlayer(oneDeck).getPlaylist().getPlaylistStore().getTracks().iterator(); iter.hasNext();)
			{
				Track element = iter.next();
				element.setPlayCount(-1);
			}
		}


		// Play counts follow queue position, e.g. a queue [A B C] gets 0, 1, 2.
		int count = 0;
		for (Iterator<Track> iter = queue.iterator(); iter.hasNext();)
		{
			Track element = iter.next();
			element.setPlayCount(count++);
		}

		PlayerEvent queueEvent = new PlayerEvent(29);
		PlayerStateBroadcaster.getInstance().publishState(queueEvent);
	}


	/**
	 * Interleave two lists of tracks into a result list, leaving the original lists unchanged, e.g. [1 3 5] and [2 4] give [1 2 3 4 5]
	 */
	public static void interleave(ArrayList first, ArrayList second, ArrayList result)
	{

		int indexNum = 0;
		// Pairs are taken up to the shorter list, then the rest of the longer one follows. For
		// example, [1 3 5 7] and [2] give [1 2 3 5 7]; [1] and [2 4 6] give [1 2 4 6]; [] and
		// [2 4] give [2 4].
		int limit = (first.size() < second.size()) ? first.size() : second.size();

		Iterator aIter = first.iterator();
		Iterator bIter = second.iterator();
		while (indexNum < limit)
		{
			result.add(aIter.next());
			result.add(bIter.next());
			indexNum++;
		}
		// add the remaining elements of 'first' since it has more tracks than 'second'
		while (aIter.hasNext())
		{
			result.add(aIter.next());
		}
		// add the remaining elements of 'second' since it has more tracks than 'first'
		while (bIter.hasNext())
		{
			result.add(bIter.next());
		}
	}


	/**
	 * Receives a 'player state changed' notification and updates the queued tracks appropriately
	 */
	public void playerStateChanged(PlayerEvent e)
	{
		switch (e.getType())
		{
		case 0:
		{
			rebuildAndNotify();
		}
		break;
			case 5:
			{
				if (!preferences.isWaitlistMode() || !preferences.isPlayOrder_DJ_Mode())
				{
					// Both branches set the flag, whatever the mode.
					transitioning = true;
				}
				else
				{
					transitioning = true;
				}
			}
			break;
				case 6:
				{
					// The queue is rebuilt at the end of a transition only when waitlist mode and
					// DJ play order are both on.
					if (!preferences.isWaitlistMode() || !preferences.isPlayOrder_DJ_Mode())
					{
						transitioning = false;
					}
					else
					{
						transitioning = false;
						rebuildAndNotify();
					}
				}
				break;
					case 7:
					{
						// Events 7 and 8 rebuild only while Auto DJ is inactive and waitlist mode
						// is off.
						if (!AutoDjController.getInstance().isAutoDjActive())
							if (!preferences.isWaitlistMode())
							{
								rebuildAndNotify();
							}
					}
					break;
						case 8:
						{
							if (!AutoDjController.getInstance().isAutoDjActive())
								if (!preferences.isWaitlistMode())
								{
									rebuildAndNotify();
								}
						}
						break;
								case 17:
								{
									// A null source still leads to a rebuild. A WishListTable
									// source leaves the switch through the break without
									// rebuilding.
									PlayListTable targetPlaylist = (PlayListTable) e.getSource();
									if (targetPlaylist != null)
									{
										if (targetPlaylist instanceof WishListTable)
										{
											// wishlist events are handled in other spaces
											break;
										}
									}
									rebuildAndNotify();
								}
								break;
									case 23:
									{
										if (!preferences.isWaitlistMode() || !preferences.isPlayOrder_DJ_Mode())
										{
											// Both branches remove the track, whatever the mode.
											removeTrack(e.getTrack());
										}
										else
										{
											removeTrack(e.getTrack());
										}
									}
									break;
										default:
											;

		}
	}


	private void removeTrack(Track t)
	{
		ArrayList temp = new ArrayList();
		temp.add(t);
		removeTracks(temp);
	}


	/**
	 * Remove a list of tracks from the queue
	 * 
	 * @param input
	 */
	private void removeTracks(ArrayList input)
	{
		if (queue == null) return;
		if (input == null) return;
		for (Iterator iter = input.iterator(); iter.hasNext();)
		{
			Track element = (Track) iter.next();
			if (queue != null && queue.contains(element))
			{
				// Only the first occurrence of each track is removed.
				int index = queue.indexOf(element);
				queue.remove(index);
			}
		}

		rebuildAndNotify();

	}


	public SoundPlayer getCurrentDeck()
	{
		return currentDeck;
	}


	public SoundPlayer getNextDeck()
	{
		return nextDeck;
	}


	public Track getTrackAt(int index)
	{
		// Expects index >= 0. At or past the end, null is returned.
		if (queue != null && index < queue.size()) return (Track) queue.get(index);
		return null;
	}


	public Track findTrackFrom(SoundPlayer player, int start)
	{
		// In waitlist mode this is just the queue position. Otherwise it is the first queued track
		// from start onward that appears in the player's black list.
		if (preferences.isWaitlistMode()) { return getTrackAt(start);

		}
		else
		{
			ArrayList list = player.getPlaylist().getPlaylistStore().getTracks();
			if (list.size() > 0 && queue != null)
			{
				if (start < queue.size())
				for (int ix = start; ix < queue.size(); ix++)
				{
					if (list.contains(getTrackAt(ix))) { return getTrackAt(ix); }
				}
			}
		}
		return null;
	}


	/**
	 * Get the track that is the next item after the given index Returns null if we are already on the last item
	 * 
	 * @param index
	 * @return
	 */
	public Track getTrackAfterIndex(int index)
	{
		// An index of -1 yields the first queued track; the last index yields null.
		return getTrackAt(index + 1);
	}


	/**
	 * Return the next track after a given track by finding its index in the queue, then returning the track we get if we increase the index by one
	 * 
	 * @param t
	 * @return
	 */
	public Track getTrackAfter(Track t)
	{
		Track retVal = null;
		// Gives null when t is not queued or is the last entry.
		int index = queue.indexOf(t);
		if (index != -1) 
		{
			retVal = getTrackAt(index + 1);
		}
		return retVal;
	}


	public Track getNextUnblocked(Track t)
	{
		Track retVal = null;
		int index = queue.indexOf(t);
		// Gives null when t is not queued.
		if (index != -1)
		{
			Track temp = null;
			// returns the first following track that is not loaded on a deck
			while (retVal == null || index >= queue.size())
			{
				index++;
				temp = getTrackAt(index);
				if (!DualSoundPlayer.getInstance().containsTrack((Track3) temp)) { return temp; }
			}
		}
		return retVal;
	}


	public Track getCurrentTrack()
	{
		// Read from the deck on each call rather than from the currentTrack field.
		if (currentDeck != null && currentDeck.getTrack() != null)
		{
			return currentDeck.getTrack();
		}
		else
		{
			return null;
		}
	}


	public Track getNextTrack()
	{
		if (nextDeck != null && nextDeck.getTrack() != null)
		{
			return nextDeck.getTrack();
		}
		else
		{
			return null;
		}
	}


	public ArrayList getQueue()
	{
		// Returns the live list, so changes by callers alter the queue itself.
		return queue;
	}


	/**
	 * Create a copy of the tracks currently queued
	 * 
	 * @return
	 */
	public ArrayList getQueueCopy()
	{
		Stopwatch timer = new Stopwatch(true);
		ArrayList copySet = new ArrayList();
		// Shallow copy: the Track objects are shared with the queue.
		copySet.addAll(getQueue());

		if (getNextTrack() != null)
		{
		}
		if (getCurrentTrack() != null)
		{
		}
		return copySet;
	}


	public int getQueueSize()
	{
		return queue.size();
	}


	public int indexOfTrack(Track t)
	{
		return queue.indexOf(t);
	}

	public void clearPending()
	{
	}


	/**
	 * Get the next track to present at a given track if the DJ-mode is enabled
	 * 
	 * @param current
	 * @return
	 */
	public Track getDjNextTrack(Track current)
	{
		if (preferences.isPlayOrder_DJ_Mode())
		{
			// A track that is not queued gives -1 + 1 = 0, the head of the queue. The last entry
			// wraps to 0 as well.
			int index = queue.indexOf(current) + 1;
			if (index >= queue.size())
			{
				index = 0;
			}
			Track retVal = getTrackAt(index);

			// Null for an empty queue, or when wrapping lands back on current, e.g. a one-track
			// queue.
			if (retVal == null || retVal.equals(current)) return null;

			return retVal;
		}
		else
		{
			return null;
		}
	}


	public void setCurrentDeck(SoundPlayer _currentDeck)
	{
		currentDeck = _currentDeck;
		// Setting either deck also sets the other to the opposite player, so the two always form a
		// pair.
		nextDeck = DualSoundPlayer.getInstance().getOtherPlayer(currentDeck);
	}


	public void setNextDeck(SoundPlayer _nextDeck)
	{
		nextDeck = _nextDeck;
		currentDeck = DualSoundPlayer.getInstance().getOtherPlayer(nextDeck);
	}
}
