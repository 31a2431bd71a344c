/*
 * Singleton in-memory list of played tracks. Once register has subscribed it, which happens only
 * when feature 10 is on, each type 1 player event starts a five-second one-shot timer in place of
 * any pending one. When the timer fires, PlayHistoryTimerAction adds an entry and updates the
 * view. Nothing is persisted here.
 */
package solvato;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Timer;

public class PlayHistory implements PlayerStateListener {

    private static PlayHistory instance;
    /**
     * Kept in play order; addTrack does no duplicate check, so a track may appear more than once.
     */
    private ArrayList entries = new ArrayList( 10 );
    private Timer timer;
    public static final int DELAY_MS = 5000;

    public static synchronized PlayHistory getInstance() {
        if ( instance == null ) {
            instance = new PlayHistory();
        }
        return instance;
    }

    private PlayHistory() {
    }

    public void addTrack( HistoryEntry h ) {
        entries.add( h );
    }

    public ArrayList getEntries() {
        // Returns the live list, not a copy.
        return entries;
    }

    public ArrayList getTracks() {
        ArrayList ret = new ArrayList( entries.size() );
        Iterator it = entries.iterator();
        while ( it.hasNext() ) {
            HistoryEntry h = ( HistoryEntry ) it.next();
            ret.add( h.getTrack() );
        }

        return ret;
    }

    public boolean containsTrack( Track3 t ) {
        // Relies on HistoryEntry.equals matching by track id.
        return entries.contains( new HistoryEntry( t ) );
    }

    /**
     * Also calls runWithSelectedGroup on the panel so that a visible history is redrawn.
     */
    public void clear() {
        entries.clear();
        FilearchivePanel.getInstance().runWithSelectedGroup();
    }

    public void playerStateChanged( PlayerEvent se ) {
        if ( se.getType() == 1 ) {
            if ( se.getTrack() == null ) {
                return;
            }

            // A newer type 1 event cancels the pending timer, so of several quick events only the
            // last is recorded.
            if ( timer != null && timer.isRunning() ) {
                timer.stop();
            }
            timer = new Timer( DELAY_MS, new PlayHistoryTimerAction( this, se ) );
            timer.setRepeats( false );
            timer.setInitialDelay( DELAY_MS );
            timer.start();
        }
    }

    /**
     * Reports empty whenever feature 10 is off, whatever the list holds.
     */
    public boolean isEmpty() {
        if ( !FeatureFlags.isEnabled( 10 ) ) {
            return true;
        }
        return entries.isEmpty();
    }

    public void register() {
        if ( FeatureFlags.isEnabled( 10 ) ) {
            try {
                PlayerStateBroadcaster.getInstance().addListener( this, 0 );
            }
            catch ( PriorityException e ) {
                e.printStackTrace();
            }
        }
    }
}
