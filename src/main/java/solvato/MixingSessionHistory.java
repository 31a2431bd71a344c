/*
 * Singleton that records the tracks played in the current mixing session, persists them through
 * FileArchiveManager and serves stored sessions back. newSession must run first: startSession
 * creates the session that addTrack, clear, getTracks, isEmpty and containsTrack use, and
 * newSession subscribes to player events when feature 10 is on. Type 0 events derive a delay from
 * the track's duration. Type 1 or 2 events start a one-shot timer whose SessionTrackAction later
 * calls addTrack, and a newer event stops any pending timer.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Logger;

import javax.swing.Timer;
import javax.swing.tree.DefaultMutableTreeNode;

public class MixingSessionHistory implements PlayerStateListener
{
	/**
	 * Share of a track's duration that must pass before the track counts for the session.
	 */
	public static final double SESSION_FRACTION = 0.15d;
	/**
	 * Cap on the wait, in milliseconds as passed to Timer.
	 */
	public static final int MAX_DELAY = 30000;
	/**
	 * Static and public; set by type 0 events and read whenever a timer is built, starting at the
	 * cap.
	 */
	public static int currentDelay = MAX_DELAY;

	/**
	 * Singleton instance
	 */
	private static MixingSessionHistory instance;

	/**
	 * The pending one-shot timer, replaced on each type 1 or 2 event.
	 */
	private Timer timer;

	/**
	 * the currently active session
	 */
	private DatedNamedItem session;

	private Logger log = Logger.getLogger( this.getClass().getName() );

	// um doppeleinfuegungen zu verhindern
	private Track3 lastTrack;

	/**
	 * @return singleton instance of MixingSessionHistory
	 */
	public static synchronized MixingSessionHistory getInstance()
	{
		if ( instance == null )
			instance = new MixingSessionHistory();

		return instance;
	}

	private MixingSessionHistory()
	{}

	/**
	 * @return the currently active DatedNamedItem
	 */
	public DatedNamedItem getSession()
	{
		return session;
	}

	/**
	 * @param playerEvent
	 * @see solvato.PlayerStateListener#playerStateChanged(solvato.PlayerEvent)
	 */
	public void playerStateChanged( PlayerEvent playerEvent )
	{
		if ( playerEvent.getType() == 0 )
		{
			Track3 t = playerEvent.getTrack();

			if ( t != null )
			{
				// The cast truncates. For example, a duration of 120000 gives 18000, while 300000
				// gives 45000, which is capped to 30000 below.
				currentDelay = ( int ) ( t.getDuration() * SESSION_FRACTION );

				// delay ist nie groeßer als MAX_DELAY
				if ( currentDelay > MAX_DELAY )
					currentDelay = MAX_DELAY;
			}
			else
				currentDelay = MAX_DELAY;
		}
		else if ( playerEvent.getType() == 1
				|| playerEvent.getType() == 2 )
		{
			if ( playerEvent.getTrack() == null )
				return;

			// Stopping the earlier timer means a track left before its delay ends is never added.
			if ( timer != null && timer.isRunning() )
				timer.stop();

			// Track wird erst nach einem delay der Session hinzugefuegt.
			timer = new Timer( currentDelay, new SessionTrackAction( this, playerEvent ) );
			timer.setRepeats( false );
			timer.setInitialDelay( currentDelay );

			timer.start();
		}
	} // playerStateChanged

	/**
	 * Skips entries without a track and a track that is the same object as the last one added.
	 * Otherwise it appends to the session, persists the entry under the session id and stamps the
	 * track's last-played time. startSession must have run.
	 */
	public void addTrack( HistoryEntry h )
	{
		if ( h.getTrack() == null )
			return;

		// doppeleinfuegungen verhindern
		if ( h.getTrack() == lastTrack )
			return;

		lastTrack = h.getTrack();

		session.add( h );

		FileArchiveManager.getInstance().updateEntry( getSession().getId(), h );

		// wahnsinn, jetzt beim hinzufuegen en History die playtime nochmal in der filesource updaten
		h.getTrack().setLastPlayed( System.currentTimeMillis() );
	}

	/**
	 * Passes the session id to isPathKnown only when the session holds no entries; startSession
	 * must have run.
	 */
	public void trimSessions()
	{
		// an empty session is removed
		if ( session.size() <= 0 )
		{
			FileArchiveManager.getInstance().isPathKnown( session.getId() );
		}
	}

	public void clear()
	{
		session.clear();
		FilearchivePanel.getInstance().runWithSelectedGroup();
	}

	/**
	 * Empties the session and rebuilds the history branch of the group tree: it drops that
	 * branch's children, starts a new session, adds the session as the only child and reloads the
	 * branch in the model. A node must be selected in the group tree.
	 */
	public void clearHistory()
	{
		session.clear();
		FileArchiveManager.getInstance().hasRecordings();
		FileArchiveTree group = FilearchivePanel.getInstance().getGroupTree();
		int x = 1;
		// Relies on the history branch being the second child of the tree root.
		DefaultMutableTreeNode history = ( DefaultMutableTreeNode ) group.getSelectedNode().getRoot().getChildAt( x );
		history.removeAllChildren();

		startSession();
		DefaultMutableTreeNode node = new DefaultMutableTreeNode();
		node.setUserObject( session );
		history.add( node );
		group.getArchiveModel().reload( history );
	}

	/**
	 * Creates and registers a new DatedNamedItem. When a positive limit is set, it passes the ids
	 * of the surplus groups at the end of getAllGroups to isPathKnown. For example, limit 5 with 8
	 * groups gives remove = 8 - 6 = 2, so indexes 7 and 6 are passed.
	 */
	public void startSession()
	{
		// create a new session
		session = new DatedNamedItem();
		log.info( "currentSessionn = " + session );
		session.formatDate();
		log.info( "addHistorySession = " + session );
		FileArchiveManager.getInstance().addSmartGroup( session );

		// only save limited number of Playhistory session
		int fa_getNumberOfMixingSessionsToSave = SystemPreferences.getInstance().fa_getNumberOfMixingSessionsToSave();
		if ( fa_getNumberOfMixingSessionsToSave > 0 )
		{
			ArrayList groups = FileArchiveManager.getInstance().getAllGroups();
			int count = groups.size();
			// The +1 keeps room for the session just added.
			int remove = count - ( fa_getNumberOfMixingSessionsToSave + 1 );

			if ( remove > 0 )
			{
				for ( int i = 1; i <= remove; i++ )
				{
					// Every group in that list must be a DatedNamedItem.
					DatedNamedItem item = ( DatedNamedItem ) groups.get( count - i );
					FileArchiveManager.getInstance().isPathKnown( item.getId() );
				}
			}
		}
	}

	public ArrayList getSessions()
	{
		return FileArchiveManager.getInstance().getGroupList();
	}

	/**
	 * Loads a stored session with s and b and maps its HistoryEntry items to their tracks, keeping
	 * their order.
	 */
	public ArrayList getSessionTracks( String s, boolean b )
	{
		DatedNamedItem session = loadSession( s, b );

		ArrayList tracks = new ArrayList( session.size() );
		Iterator it = session.getItems().iterator();
		while ( it.hasNext() )
		{
			HistoryEntry h = ( HistoryEntry ) it.next();
			tracks.add( h.getTrack() );
		}

		return tracks;
	}

	public DatedNamedItem loadSession( String s, boolean b )
	{
		return FileArchiveManager.getInstance().getSmartGroup( s, b );
	}

	/**
	 * Same mapping as getSessionTracks, for the current session.
	 */
	public ArrayList getTracks()
	{
		ArrayList ret = new ArrayList( session.size() );
		Iterator it = session.iterator();
		while ( it.hasNext() )
		{
			HistoryEntry h = ( HistoryEntry ) it.next();
			ret.add( h.getTrack() );
		}

		return ret;
	}
	/**
	 * starts a new Session up
	 */
	public void newSession()
	{
		// Then subscribes with argument 0 when feature 10 is on; a PriorityException is only
		// printed.
		startSession();

		if ( FeatureFlags.isEnabled( 10 ) )
		{
			try
			{
				PlayerStateBroadcaster.getInstance().addListener( this, 0 );
			} catch ( PriorityException e )
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Reports empty whenever feature 10 is off without touching session, so in that case it works
	 * before newSession.
	 */
	public boolean isEmpty()
	{
		if ( !FeatureFlags.isEnabled( 10 ) )
			return true;

		return session.isEmpty();
	}

	/**
	 * Removes given session from the history
	 * 
	 * @param session
	 */
	public boolean removeSession( DatedNamedItem session )
	{
		return FileArchiveManager.getInstance().isPathKnown(
				session.getId() );
	}

	public boolean containsTrack( Track3 track )
	{
		// Builds a lookup entry so that HistoryEntry.equals can match by track id.
		return session.contains( new HistoryEntry( track ) );
	}
}
