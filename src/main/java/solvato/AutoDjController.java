/*
 * Runs automatic mixing between the two decks of DualSoundPlayer. It listens to player events as a
 * priority-2 listener. When a deck reports the end of a song or asks for the next one, it moves
 * the crossfader in MixerPanel2's center panel toward the other deck and hands over a callback
 * object that runs when the move finishes. The start paths (startWithPlaylist with chooseAndStart,
 * startAutoDjFromFirst, startAutoDj) and stopAutoDj record progress in state, and isAutoDjActive
 * needs MODE_SECOND plus the FadingPanel automix selection before any event is handled. Every
 * setState call also makes SyncAutoMixController update.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Logger;

import javax.swing.AbstractButton;
import javax.swing.Timer;

import org.jdesktop.swingworker.SwingWorker;

public class AutoDjController implements PlayerStateListener {
    /**
     * The three values of state; MODE_SECOND is the only value for which isAutoDjActive can return
     * true, so in the other two modes playerStateChanged returns at once.
     */
    public static final int MODE_FIRST = 1;
    public static final int MODE_SECOND = 2;
    public static final int MODE_OFF = 0;

    /**
     * Created on first call to getInstance and shared by all callers, including the callback
     * classes that keep a reference back to it.
     */
    private static AutoDjController instance;
    /**
     * Decks used for a transition: setCurrentSoundPlayer, setNextSoundPlayer and
     * syncPlayersWithFade assign them, getNextSoundPlayer fills the next deck from QueueManager
     * when it is null, and fadeToNextSong and fadeToNextPlayer read them directly.
     */
    SoundPlayer currentSoundPlayer = null;
    SoundPlayer nextSoundPlayer = null;
    SystemPreferences preferences;
    private boolean crossfadeOn = false;
    /**
     * Holds the callback of the most recent fade request; each start, stop or fade replaces it.
     */
    private ButtonCallback callback;
    boolean active = false;
    private boolean titleNotLoaded = false;
    /**
     * Read from the crossfader only on a type 10 event while a transition runs, and reused later
     * by syncPlayersWithFade, so that method sees the direction of the last such event.
     */
    private FadeDirection fadeDirection;
    /**
     * Set to true by a type 10 event when no transition runs, or when the reporting deck is the
     * one the running fade leaves.
     */
    private boolean pendingStop = false;
    /**
     * Repeating 100 ms timer created by startAutoDj when the fader is not moved; FadeTimerListener
     * stops it once its deck turns inactive.
     */
    Timer fadeTimer;
    private int state = MODE_OFF;
    private boolean waiting = false;
    private Runnable pendingCallback;

    /**
     * Synchronized so that two threads calling at the same time still create only one controller,
     * and so only one broadcaster registration.
     */
    public static synchronized AutoDjController getInstance() {
        if (instance == null)
            instance = new AutoDjController();
        return instance;
    }

    Logger log = Logger.getLogger(getClass().getName() );
    /**
     * Set when no next track or deck exists; the next type 10 event then runs finishFade, which
     * clears it again.
     */
    private boolean endOfListReached = false;
    /**
     * Remembers which fading button was selected the first time startFile switches to the X fading
     * button.
     */
    AbstractButton autoDjButton;

    /**
     * Registers with the broadcaster at priority 2; a PriorityException is only printed, so the
     * controller then exists but never receives player events.
     */
    private AutoDjController () {
        preferences = SystemPreferences.getInstance();
        try {
            PlayerStateBroadcaster.getInstance().addListener(this, 2);
        } catch (PriorityException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the deck the crossfader balance currently favours, not the currentSoundPlayer field.
     */
    public SoundPlayer getCurrentSoundPlayer() {
        return getActivePlayer();
    }

    public void setCurrentSoundPlayer(SoundPlayer currentSoundPlayer) {
        this.currentSoundPlayer = currentSoundPlayer;
    }

    /**
     * Asks QueueManager only while the field is null; after that the same deck is returned until a
     * setter or syncPlayersWithFade replaces it.
     */
    public SoundPlayer getNextSoundPlayer() {
        if (nextSoundPlayer == null)
            nextSoundPlayer = QueueManager.getInstance().getNextDeck();
        return nextSoundPlayer;
    }

    public void setNextSoundPlayer(SoundPlayer nextSoundPlayer) {
        this.nextSoundPlayer = nextSoundPlayer;
    }

    public int getState() {
        return state;
    }

    /**
     * Set the AutoMix state to be of the given value. Valid values are:
     * <ul>
     *   <li>{@link #MODE_OFF}</li>
     *   <li>{@link #MODE_FIRST}</li>
     *   <li>{@link #MODE_SECOND}</li>
     * </ul>
     * The sync controller is notified afterwards.
     */
    public void setState( int newState ) {
        // startWithPlaylist writes state directly once before calling this, so only the later call
        // notifies the sync controller.
        this.state = newState;
        SyncAutoMixController.getInstance().updateSync();
    }

    @Override
    public void playerStateChanged(PlayerEvent evt) {

        // Every event is dropped unless automix is selected and state is MODE_SECOND.
        if (!isAutoDjActive())
            return;
        
        if (evt.getType() == 10 ) {

            crossfadeOn = MixerPanel2.getInstance().getCenterPanel().isTransitionRunning();

            if (crossfadeOn) {

                fadeDirection = MixerPanel2.getInstance().getCenterPanel().getCrossfader().getDirection();

                // The deck counts as the one being left when it matches the fade direction:
                // FORWARD with player2 reporting, or BACKWARD with player1; for example FORWARD
                // with player1 reporting leaves pendingStop unchanged.
                if ((fadeDirection == FadeDirection.FORWARD && evt.getPlayer() == DualSoundPlayer.getInstance().getPlayer2())
                        ||
                    (fadeDirection == FadeDirection.BACKWARD && evt.getPlayer() == DualSoundPlayer.getInstance().getPlayer1())) {
                    pendingStop = true;
                }

            } else {
                pendingStop = true;
            }

            // Once the list has run out, the reporting deck is rewound and unloaded and automix is
            // unchecked.
            if (endOfListReached) {
                finishFade( evt );
            }
        } else if ( evt.getType() == 20 || evt.getType() == 21 ) {
            // Only the deck favoured by the balance may start the next file, so an event from the
            // deck being faded out cannot trigger a second transition.
            if (!getActivePlayer().equals(evt.getPlayer())) return;
            startNextFile();
        } else if ( evt.getType() == 28 ) {
            if ( evt.getPlayer() != null ) {
            }
        } else if ((evt.getType() == 7
                    || evt.getType() == 8 )) {
            // Types 7 and 8 carry a Boolean value; false stops AutoDJ immediately, without the
            // animated fader move.
            if (!(Boolean)evt.getValue()) {
                log.info("User changed crossfader...stop AutoDJ.");
                stopAutoDj(null,true);
            }
        } else if (
                evt.getType() == 0
                || evt.getType() == 31) {
            // In sync mode, an inactive deck reporting type 0 or 31 syncs itself to the other
            // deck.
            if (preferences.mixer_isSyncMode()) {
                if ( evt.getPlayer() != null ) {
                    if (!evt.getPlayer().isActive()) {
                        evt.getPlayer().syncToOther( true );
                    }
                }

            }


        }

    }
    
    /**
     * During a transition FORWARD makes player2 current and player1 next, and BACKWARD the
     * reverse; with a null direction neither field changes. Without a transition the balance deck
     * becomes current and QueueManager's next deck becomes next.
     */
    public void syncPlayersWithFade() {
        crossfadeOn = MixerPanel2.getInstance().getCenterPanel().isTransitionRunning();

        if (crossfadeOn) {

            if ( fadeDirection == FadeDirection.FORWARD ) {
                setCurrentSoundPlayer ( DualSoundPlayer.getInstance ().getPlayer2 () );
                setNextSoundPlayer ( DualSoundPlayer.getInstance ().getPlayer1 () );

            } else if (fadeDirection == FadeDirection.BACKWARD) {
                setCurrentSoundPlayer ( DualSoundPlayer.getInstance ().getPlayer1 () );
                setNextSoundPlayer ( DualSoundPlayer.getInstance ().getPlayer2 () );
            }
        } else {
            setCurrentSoundPlayer(getActivePlayer());
            setNextSoundPlayer( QueueManager.getInstance ().getNextDeck () );



        }
    }

    private SoundPlayer getActivePlayer() {
        return DualSoundPlayer.getInstance ().getPlayerForBalance ();
    }
    
    /**
     * Public entry to the crossfader move; autoFade and the callback pass straight to
     * moveCrossfader.
     */
    public void fadeToPlayer(SoundPlayer player, ButtonCallback callback, boolean autoFade) {
        MixerPanel2.getInstance().getCenterPanel().moveCrossfader(autoFade, player, callback);
    }

    /**
     * Clears endOfListReached first, so a later type 10 event does not finish again unless the
     * list end is reached once more.
     */
    private void finishFade(PlayerEvent evt) {
        endOfListReached = false;
        final SoundPlayer source = evt.getPlayer();
        if (source != null) {
            source.setPlayPosition(true);
            source.unloadSong();
        }
        FadingPanel.getInstance().setAutomixChecked( false );
    }

    public void stopAutoDj(SoundPlayer player, boolean immediate) {

        // The animated stop sets MODE_OFF right away so that events stop at once; StopFadeCallback
        // repeats the same reset when the worker's fade ends.
        if (preferences.mixer_isMoveCrossfaderOnAutoMixStartStop() && !immediate) {


            callback = new StopFadeCallback (  this );
            MixerPanel2.getInstance().getCenterPanel().fadeWithWorker( false , callback);
            FadingPanel.getInstance().setAutomixAnimated(false, true);
            setState(MODE_OFF);
        } else {
            // On the immediate path the fader jumps back only when the move-crossfader preference
            // is on.
            if( preferences.mixer_isMoveCrossfaderOnAutoMixStartStop() )
                MixerPanel2.getInstance().getCenterPanel().getCrossfader().resetPosition();
                
            FadingPanel.getInstance().setAutomixAnimated( false,  true );
            setState(MODE_OFF);
        }
    }

    public void startAutoDj(SoundPlayer player) {
        // Clears the just-start flag before either branch, so no later callback on this path has
        // to clear it.
        preferences.setAUTO_DJ_JustStart(false);

        if (preferences.mixer_isMoveCrossfaderOnAutoMixStartStop()) {
            
            callback = new StartFadeCallback ( this );

            MixerPanel2.getInstance().getCenterPanel().fadeWithWorker( false , callback);
        } else {
            // Without the fader move, the timer polls the given deck every 100 ms until it is
            // inactive; a null player switches automix off instead.
            if (player != null) {
                fadeTimer = new Timer(100, new FadeTimerListener ( this, player ));
                fadeTimer.setRepeats( true );
                fadeTimer.start();
            } else {
                FadingPanel.getInstance().setAutomixChecked(false);
                setState(MODE_OFF);
            }
        }
    }

    /**
     * nextSoundPlayer must be set before the call; when its deck has no track nothing moves and
     * titleNotLoaded records that case.
     */
    private void fadeToNextPlayer() {
        callback = new CurrentPlayerReadyCallback ( this );
        if ( nextSoundPlayer.getTrack() != null ) {


            nextSoundPlayer.applyFlag(true);
            if (preferences.mixer_isSyncMode()) {
                nextSoundPlayer.syncToOther( true );
            }
            MixerPanel2.getInstance().getCenterPanel().moveCrossfader(true, getNextSoundPlayer(), callback);
            titleNotLoaded = false;
        } else
            titleNotLoaded = true;
    }

    public void startAutoDjFromFirst() {
        
        // In DJ play order the waitlist is refreshed first so that findFirstPlayer sees the
        // current order.
        if (preferences.isPlayOrder_DJ_Mode())
            DualSoundPlayer.getInstance().refreshWaitlist();

        SoundPlayer first = findFirstPlayer();
        // A null deck ends the start without touching state.
        if (first == null) {
            log.warning("ADJ: no first Soundplayer! ");
            return;
        }

        log.info("ADJ: calcFirstSoundPlayerPanel:" + first.getIndex());

        JustStartResetCallback callback = new JustStartResetCallback( this );

        // Only an inactive deck is flagged, so a deck that is already running is left as it is.
        if ( !first.isActive() ) {
            first.applyFlag( true );
        }

        // The fader move takes JustStartResetCallback to clear the just-start flag when it ends;
        // without the move the flag is cleared now.
        if ( preferences.mixer_isMoveCrossfaderOnAutoMixStartStop() ) {
            MixerPanel2.getInstance().getCenterPanel().moveCrossfader ( true , first , callback );
        } else
            preferences.setAUTO_DJ_JustStart(false);

        // MODE_SECOND is set even when the fader is not moved, so events are handled from this
        // point on.
        setState(MODE_SECOND);
    }

    private WaitListTable getWaitlist() {
        return PanelRegistry.getInstance().getFileArchivePanel().getMasterPanel().getTable();
    }

    /**
     * Exactly one active deck wins. With both active, waitlist mode with an active fader takes the
     * waitlist's next deck to load, and any other case takes the balance deck. With neither
     * active, the deck holding the queue's first track wins. player1 is returned only when that
     * queue entry is null.
     */
    public SoundPlayer findFirstPlayer() {

        if (DualSoundPlayer.getInstance().getPlayer1().isActive()
                && !DualSoundPlayer.getInstance().getPlayer2().isActive()) {

            return DualSoundPlayer.getInstance().getPlayer1();
        } else if (!DualSoundPlayer.getInstance().getPlayer1().isActive()
                && DualSoundPlayer.getInstance().getPlayer2().isActive()) {

            return DualSoundPlayer.getInstance().getPlayer2();
        } else if (DualSoundPlayer.getInstance().getPlayer1().isActive()
                && DualSoundPlayer.getInstance().getPlayer2().isActive()) {

            // both players are active

            if (preferences.isWaitlistMode()) {
                // This branch can return null when the waitlist has no deck to load, and
                // startAutoDjFromFirst then stops at its null check.
                if (MixerPanel2.getInstance().getCenterPanel().getCrossfader().isFaderActive())
                    return getWaitlist().nextPlayerToLoad();
                else
                    return getActivePlayer();
            } else {
                // use the active player
                return getActivePlayer();
            }

        } else {
            Track firstSongInPlaylist = QueueManager.getInstance ().getTrackAt ( 0 );
            if ( firstSongInPlaylist != null )
                return DualSoundPlayer.getInstance ().getPlayerFor ( firstSongInPlaylist );
        }

        return DualSoundPlayer.getInstance ().getPlayer1 (); 
    }



    /**
     * currentSoundPlayer must be non-null. Autoplay is turned off and the current deck gets state
     * change (2,true) before the fader is reset. It returns true only when a fade to a deck with a
     * loaded track was started. A null next deck marks the end of the list instead, so the next
     * type 10 event finishes the run.
     */
    public boolean fadeToNextSong(SoundPlayer player, Runnable ...runnable) {
        boolean ret = false;
        //Wechsel zum nächsten Song wird gestartet
        log.info ( "startAndFadeToNextSong");

        setAutoPlay( false );


        currentSoundPlayer.applyStates(
                new StateChange[]{ new StateChange(2,true) });

        callback = new AutoMixEndHandler( this );

        MixerPanel2.getInstance().getCenterPanel().resetCrossfader();

        if (nextSoundPlayer == null) {
            log.info( "AutoDJ beenden, keine Songs mehr da");
            
            endOfListReached = true;

        } else {
            log.info( "nextSoundPlayer.getLoadedSoundFile() = " + nextSoundPlayer.getTrack() );

            if ( nextSoundPlayer.getTrack() != null ) {
                ret = true;
                nextSoundPlayer.applyFlag( true );
                if (preferences.mixer_isSyncMode()) {
                    nextSoundPlayer.syncToOther( true );
                }
                // getNextSoundPlayer returns the same non-null field here, so the fade targets the
                // deck checked above.
                MixerPanel2.getInstance().getCenterPanel().moveCrossfader(true, getNextSoundPlayer(), callback);
                titleNotLoaded = false;
            } else {
                log.info ( "ADJ: Titel war nicht geladen!" );
                titleNotLoaded = true;
            }
        }

        // The runnables run in order right after the fade request, not when it finishes, and null
        // entries are skipped.
        for ( Runnable r : runnable )
            if ( r != null )
                r.run ();
        
        return ret;
    }

    /**
     * Passing true clears state change 2 on both decks; passing false only clears the active
     * field.
     */
    public void setAutoPlay(boolean b) {
        if (b) {
            DualSoundPlayer.getInstance().getPlayer1().applyStates(
                    new StateChange[]{ new StateChange(2,false) });
            DualSoundPlayer.getInstance().getPlayer2().applyStates(
                    new StateChange[]{ new StateChange(2,false) });
        }

        active = b;
    }

    public boolean isAutoDjActive() {
        return FadingPanel.getInstance().isAutomixSelected()
                && getState() == MODE_SECOND;
    }

    /**
     * Takes queue index 1, the entry after the one findFirstPlayer treats as first.
     */
    public void startNextFile() {
        Track next = getNextFile();
        log.info ( "ADJ: start next file: " + next );
        startFile( next );
    }

    public void startFile(Track nextSoundFile) {
        // A null track ends the list; the next type 10 event then unloads the finished deck.
        if ( nextSoundFile == null ) {
            endOfListReached = true;
        } else {
            SoundPlayer currentPlayer = getCurrentSoundPlayer ();

            log.info ( "ADJ: current SP: " + currentPlayer.getIndex () );

            // prepare next sound player...activate it then move fader to it (fade out current)
            SoundPlayer nextPlayer = DualSoundPlayer.getInstance().getOtherPlayer( ( DeckPanelBase ) currentPlayer );

            // The current deck must be a DeckPanelBase for the getOtherPlayer call above, and the
            // other deck becomes the fade target.
            log.info ( "ADJ: start next SP: " + nextPlayer.getIndex () );

            if (!nextPlayer.isActive())
                nextPlayer.applyFlag( true );

            // syncToOther runs only in sync mode because of the short-circuit. When it fails and
            // the fade lasts longer than 1000 ms, the selected fading button is remembered once
            // and the X button is selected.
            if (preferences.mixer_isSyncMode() && !nextPlayer.syncToOther( true )) {
                if (preferences.getFadingDurationAsMS() > 1000) {

                    if (autoDjButton == null) {
                        autoDjButton = FadingPanel.getInstance ().getSelectedFadingButton();
                    }
                    FadingPanel.getInstance ().getFadingXButton ().setSelected ( true );
                }
            }

            // AutoDjFadeStopTask receives the deck being left so it can act on it when the fader
            // reaches the next deck.
            AutoDjFadeStopTask r = new AutoDjFadeStopTask ( this, currentPlayer);
            MixerPanel2.getInstance().getCenterPanel ().moveCrossfader ( true , nextPlayer , r );
        }
    }

    public Track getNextFile() {
        return QueueManager.getInstance().getTrackAt(1);
    }

    public void startWithPlaylist() {

        // Set without notifying the sync controller; setState at the end of the method notifies
        // it.
        state = MODE_FIRST;

        ArrayList idlePlayers = DualSoundPlayer.getInstance().getIdlePlayers();

        if (idlePlayers != null && idlePlayers.size() > 0) {
            SwingWorker worker = null;
            for ( Iterator it = idlePlayers.iterator (); it.hasNext (); ) {
                SoundPlayer p = (SoundPlayer) it.next ();

                if ( preferences.isWaitlistMode() ) {

                }
            }

            // With a worker, chooseAndStart is deferred to TaskDoneListener3 when that worker is
            // done; otherwise it runs now, before state becomes MODE_SECOND.
            if ( worker != null ) {
                //wait for this one to finish
                worker.addPropertyChangeListener (
                        new TaskDoneListener3 ( this ));
            } else {
                chooseAndStart();
            }

        } else {
            chooseAndStart();
        }

        setState(MODE_SECOND);

    }

    // picks the deck to start with and moves the crossfader to it
    final void chooseAndStart () {
        // Stays true when no deck is chosen. Otherwise AutoDjJustStartReset clears it after the
        // fader move, or the no-move branch clears it at once.
        preferences.setAUTO_DJ_JustStart(true);

        SoundPlayer player = null;

        WaitListTable table = PanelRegistry.getInstance ().getFileArchivePanel ().getMasterPanel ().getTable ();

        SoundPlayer p1 = DualSoundPlayer.getInstance().getPlayer1();
        SoundPlayer p2 = DualSoundPlayer.getInstance().getPlayer2();

        ArrayList playingTracks = DualSoundPlayer.getInstance().getPlayingTracks();

        if ( playingTracks.size() == 0 ) {

            // With nothing playing, the deck whose track sits earlier in the waitlist wins.
            // Example: p1i = 3 and p2i = 1 gives p2. If p1i = -1 and p2i = 2, neither comparison
            // holds, so p1 is used when it has a track.
            if (preferences.isWaitlistMode()) {
                int p1i = table.getItemIndex(p1.getTrack());
                int p2i = table.getItemIndex(p2.getTrack());

                if (p1i < p2i && p1i != -1) {
                    player = p1;
                } else if (p2i < p1i && p2i != -1) {
                    player = p2;
                } else {
                    if (p1.getTrack() != null)
                        player = p1;
                    else if (p2.getTrack() != null)
                        player = p2;
                }

            } else {
                if (p1.getTrack() != null)
                    player = p1;
                else if (p2.getTrack() != null)
                    player = p2;
            }
        } else if ( playingTracks.size () == 1 ) {
            //choose alone
            player = DualSoundPlayer.getInstance ().getPlayerFor (
                    (Track) playingTracks.get ( 0 ));

            // With one track playing, its deck is used, and in waitlist DJ order that track is
            // moved to row 0 unless it is already there.
            if (preferences.isWaitlistMode() && preferences.isPlayOrder_DJ_Mode()) {
                // move this track to 'now playing'
                if (table.getItemIndex( player.getTrack () ) != 0)
                    table.moveItem( player.getTrack () , 0 );
            }

        } else {
            //get lower volume THAT HAS A TRACK!!!
            //else choose next
            QueueManager.getInstance ().selectDeckByVolume();

            // With both tracks playing, the queue picks a deck by volume, and that deck is used
            // only if it holds a track; otherwise the queue's next deck is used.
            if (QueueManager.getInstance ().getCurrentDeck ().getTrack() != null) {
                // lower vol has a track, as it should
                player = QueueManager.getInstance ().getCurrentDeck ();

                if (preferences.isWaitlistMode() && preferences.isPlayOrder_DJ_Mode()) {
                    // move this track to 'now playing'
                    if (table.getItemIndex( player.getTrack () ) != 0)
                        table.moveItem( player.getTrack () , 0 );
                }
            } else {
                player = QueueManager.getInstance ().getNextDeck ();
            }

        }



        // In DJ play order waitlist mode selects the chosen deck in the table; otherwise both
        // decks' playlist views put their loaded tracks on top.
        if ( preferences.isPlayOrder_DJ_Mode() ) {
            if ( preferences.isWaitlistMode() ) {
                table.selectPlayer( player );
            } else {
                // put the loaded tracks at the top of both playlist tables
                p1.getPlaylist ().getView().putLoadedTracksOnTop ();
                p2.getPlaylist ().getView().putLoadedTracksOnTop ();
            }
        }
        
        if (player != null) {

            AutoDjJustStartReset adjr = new AutoDjJustStartReset ( this );

            // The deck is flagged only when nothing plays, so a deck already playing is not
            // flagged again.
            if (DualSoundPlayer.getInstance ().getPlayingTracks ().size() == 0)
                player.applyFlag( true );

            if ( preferences.mixer_isMoveCrossfaderOnAutoMixStartStop() ) {
                MixerPanel2.getInstance().getCenterPanel().moveCrossfader ( true, player, adjr);
            } else {
                preferences.setAUTO_DJ_JustStart(false);
            }
        }

        // Runs even when player is null, so the queue's current deck is then cleared as well.
        QueueManager.getInstance ().setCurrentDeck ( player );
    }
    
    /**
     * Uses the non-immediate stop path, so with the move-crossfader preference the fader is
     * animated and state ends at MODE_OFF.
     */
    public void startWith(SoundPlayer player) {
        stopAutoDj(player, false);
    }
}
