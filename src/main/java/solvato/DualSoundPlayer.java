package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.plaf.PanelUI;

import org.jdom.Element;

/**
 * Container component for the two sound players.
 */
public class DualSoundPlayer extends JPanel implements PlayerStateListener {

    public void refreshDisplay() {
    }

    /** Global singleton instance. */
    public static DualSoundPlayer instance;
    /** Deck 1. */
    SoundPlayer player1;
    /** Deck 2. */
    SoundPlayer player2;
    /** Class logger. */
    Logger logger;
    /** Play history panel. */
    private PlayHistoryPanel playHistory;
    /** Skin definition used for visual configuration. */
    private SkinManager skin;
    private MiddleConsolePanel1 playlistsCardController;
    private MiddleConsolePanel3 waitlistCardController;
    /** Background image for playlist mode (skinnable). */
    private SwitchablePanelUI playlistsBackground;
    /** Background image for waitlist mode (skinnable). */
    private SwitchablePanelUI waitlistBackground;
    /** Playlist panel of deck 1. */
    private PlaylistPanel player1Panel;
    /** Playlist panel of deck 2. */
    private PlaylistPanel player2Panel;
    private SystemPreferences preferences;
    private Timer timer;
    private static long timerDelayMs = 400L;
    private long lastUpdateTime;

    /**
     * Return true if the given track is loaded in a deck that is active.
     *
     * @param track the track
     * @return <code>true</code> when the condition holds, otherwise <code>false</code>
     */
    public boolean isTrackPlaying(Track track) {
        SoundPlayer p = getPlayerFor(track);
        return p != null && p.isActive();
    }

    /**
     * Retrieve singleton instance.
     */
    public static synchronized DualSoundPlayer getInstance() {
        if (instance == null) {
            instance = new DualSoundPlayer();
        }
        return instance;
    }

    /**
     * Private constructor; creates both sound players and the play history.
     */
    private DualSoundPlayer() {
        // Preferences come first because isUM25 decides whether the background images exist. The
        // numbers passed to notifyProgress are the startup progress reported before each step.
        this.preferences = SystemPreferences.getInstance();
        this.logger = Logger.getLogger(getClass().getName());
        this.skin = SkinManager.getInstance();
        // Outside UM25 mode both background images stay null.
        if (this.preferences.isUM25()) {
            this.playlistsBackground = new SwitchablePanelUI();
            this.waitlistBackground = new SwitchablePanelUI();
        }
        StartupController.getInstance().notifyProgress(28, "Creating SoundPlayer 1...");
        this.player1 = new SoundPlayer(this, ModelManager.getInstance().createPlayer(1));
        StartupController.getInstance().notifyProgress(40, "Creating SoundPlayer 2...");
        this.player2 = new SoundPlayer(this, ModelManager.getInstance().createPlayer(2));
        StartupController.getInstance().notifyProgress(47, "Creating DualSoundPlayer...");
        createPlayHistory();
        addPlayerPanels();
        this.playlistsCardController = new MiddleConsolePanel1(this);
        this.waitlistCardController = new MiddleConsolePanel3(this);
        StartupController.getInstance().notifyProgress(48, "Initializing Play History...");
        // A failing history session is only logged; construction continues.
        try {
            MixingSessionHistory.getInstance().newSession();
        } catch (Exception ex) {
            this.logger.log(Level.WARNING, "", ex);
        }
        // Called only so that the queue manager singleton exists once the decks are built.
        QueueManager.getInstance();
        
    }

    /**
     * Apply skin sizing (no visual background changes).
     */
    protected void applySkinSize() {
        if (this.skin == null) {
            this.logger.warning("No skin loaded!");
            return;
        }
        this.logger.info("Skinning DualSoundPlayer...");
        Element settingsElem;
        try {
            Element dlgElem = this.skin.getElement("dualsoundplayer");
            if (dlgElem != null && (settingsElem = dlgElem.getChild("settings")) != null) {
                String w = settingsElem.getAttributeValue("width");
                String h = settingsElem.getAttributeValue("height");
                if (w != null && h != null) {
                    setPanelSize(Integer.valueOf(w), Integer.valueOf(h));
                }
            }
        } catch (Exception ex) {
            this.logger.log(Level.WARNING, "Skin is corrupt! Couldn't load dualsounplayer settings.", ex);
        }
    }

    /**
     * Alias for {@link #applySkin()}.
     */
    protected void reskin() {
        applySkin();
    }

    /**
     * Apply skin sizing and background artwork for playlists/waitlist cards.
     */
    protected void applySkin() {
        if (this.skin == null) {
            this.logger.warning("No skin loaded!");
            return;
        }
        this.logger.info("Skinning DualSoundPlayer...");
        try {
            Element dlgElem = this.skin.getElement("dualsoundplayer");
            if (dlgElem != null) {
                Element settingsElem = dlgElem.getChild("settings");
                if (settingsElem != null) {
                    String w = settingsElem.getAttributeValue("width");
                    String h = settingsElem.getAttributeValue("height");
                    if (w != null && h != null) {
                        setPanelSize(Integer.valueOf(w), Integer.valueOf(h));
                    }
                }
                Element bgElem = this.skin.findElement("dualsoundplayer/background[@mode='playlists']");
                if (bgElem != null) {
                    this.playlistsBackground.setBgPath(this.skin.buildJarUrl(bgElem.getAttributeValue("img")));
                } else {
                    this.logger.warning("Skin corrupt! Missing 'dualsoundplayer/background[@mode='playlists']' (" + this.skin.getSkinUrl() + ")");
                }
                bgElem = this.skin.findElement("dualsoundplayer/background[@mode='waitlist']");
                if (bgElem != null) {
                    this.waitlistBackground.setBgPath(this.skin.buildJarUrl(bgElem.getAttributeValue("img")));
                } else {
                    this.logger.warning("Skin corrupt! Missing 'dualsoundplayer/background[@mode='waitlist']' (" + this.skin.getSkinUrl() + ")");
                }
                String currentCard = SystemPreferences.getInstance().getMiddleConsolePanel3Card();
                if (currentCard.equals("card.2playlists")) {
                    showPlaylistsCard();
                } else if (currentCard.equals("card.waitlist")) {
                    showWaitlistCard();
                }
            }
        } catch (Exception ex) {
            this.logger.log(Level.WARNING, "Failed skinning DualSoundPlayer.", ex);
        }
    }

    /**
     * Update dual-deck container size.
     *
     * @param width the width
     * @param height the height
     */
    private void setPanelSize(int width, int height) {
        Dimension size = new Dimension(width, height);
        setSize(size);
        setPreferredSize(size);
        setMaximumSize(size);
        setMinimumSize(size);
    }

    /**
     * Create the history panel.
     */
    private void createPlayHistory() {
        this.playHistory = new PlayHistoryPanel(this);
    }

    /**
     * Return the play history panel.
     */
    public PlayHistoryPanel getPlayHistory() {
        return this.playHistory;
    }

    /**
     * Return deck 1.
     */
    public SoundPlayer getPlayer1() {
        return this.player1;
    }

    /**
     * Return deck 2.
     */
    public SoundPlayer getPlayer2() {
        return this.player2;
    }

    /**
     * Return deck by index.
     *
     * @param n deck number; 1 returns deck 1, anything else deck 2
     */
    public SoundPlayer getPlayer(int n) {
        return (n == 1) ? this.player1 : this.player2;
    }

    /**
     * Return the opposite deck.
     *
     * @param sp the sp
     */
    public SoundPlayer getOtherPlayer(DeckPanelBase sp) {
        return (sp == this.player1) ? this.player2 : this.player1;
    }

    /**
     * Focus the playlist of both decks.
     */
    public void stopPlayers() {
        this.player1.focusPlaylist();
        this.player2.focusPlaylist();
    }

    /**
     * Reload the state of both decks and deactivate the play history.
     */
    public void initPlayers() {
        this.player1.reloadState();
        this.player2.reloadState();
        this.playHistory.onDeactivate();
    }

    /**
     * Stop playback on both decks and clear them.
     */
    public void disposePlayers() {
        this.player1.stopPlaybackAndClear();
        this.player2.stopPlaybackAndClear();
    }

    /**
     * Shut down both decks in parallel.
     *
     * @param immediate passed on to both decks
     * @return a started thread that ends once both decks are shut down
     */
    public Thread shutdownPlayers(boolean immediate) {
        ThreadGroup group = new ThreadGroup("Shutdown SoundPlayer");
        new Thread(group, new Player1ShutdownTask(this, immediate)).start();
        new Thread(group, new Player2ShutdownTask(this, immediate)).start();
        // The waiter is started outside the group; inside it, it would count itself and never
        // finish. Both deck threads are started first, so the group is not empty when polling
        // begins.
        Thread thread = new Thread(new ThreadGroupWaiter(this, group));
        thread.start();
        return thread;
    }

    /**
     * Reload both playlists, activate the play history and refresh the right panel.
     */
    public void closePlayers() {
        this.player1.reloadPlaylist();
        this.player2.reloadPlaylist();
        this.playHistory.onActivate();
        PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().refreshState();
    }

    @Override // javax.swing.JComponent
    public void updateUI() {
        super.updateUI();
        if (this.skin != null) {
        }
    }

    /**
     * Only event types 8 and 7 are handled. In cue mode both decks get false. Otherwise type 8
     * passes true to deck 1 only and type 7 passes true to deck 2 only.
     */
    public void playerStateChanged(PlayerEvent event) {
        if (event.getType() == 8) {
            if (MixerPanel2.getInstance().getCenterPanel().getCrossfader().isCueMode()) {
                getPlayer1().legacyNoOp(false);
                getPlayer2().legacyNoOp(false);
                return;
            }
            getPlayer1().legacyNoOp(true);
            getPlayer2().legacyNoOp(false);
        } else if (event.getType() == 7) {
            if (MixerPanel2.getInstance().getCenterPanel().getCrossfader().isCueMode()) {
                getPlayer1().legacyNoOp(false);
                getPlayer2().legacyNoOp(false);
                return;
            }
            getPlayer1().legacyNoOp(false);
            getPlayer2().legacyNoOp(true);
        }
    }

    /**
     * Render playlists mode.
     *
     * <p>Shows both playlist panels and applies the playlists background.</p>
     */
    public void showPlaylistsCard() {
        PanelUI ui = getUI();
        if (ui != null) {
            ui.uninstallUI(this);
        }
        this.player1Panel.setVisible(true);
        this.player2Panel.setVisible(true);
        this.playlistsCardController.refreshSkin();
        this.waitlistCardController.refreshPanel();
        SkinApplier.applyBackground(this.skin.findElement("dualsoundplayer/background[@mode='playlists']"), this);
    }

    /**
     * Render waitlist mode.
     *
     * <p>Installs the waitlist background as UI.</p>
     */
    public void showWaitlistCard() {
        this.playlistsCardController.refreshLayout();
        this.waitlistCardController.reflow();
        PanelUI ui = getUI();
        if (ui != null) {
            ui.uninstallUI(this);
        }
        setUI(this.waitlistBackground);
    }

    /**
     * Add both playlist panels into this container.
     */
    private void addPlayerPanels() {
        this.player1Panel = this.player1.getPlaylist();
        add(this.player1Panel);
        this.player2Panel = this.player2.getPlaylist();
        add(this.player2Panel);
    }

    /**
     * Return the tracks of the active decks.
     */
    public ArrayList getPlayingTracks() {
        ArrayList tracks = new ArrayList(2);
        try {
            if (getPlayer1().isActive()) {
                tracks.add(getPlayer1().getTrack());
            }
            if (getPlayer2().isActive()) {
                tracks.add(getPlayer2().getTrack());
            }
        } catch (Exception ex) {
        }
        return tracks;
    }

    /**
     * Return tracks currently loaded in any deck.
     */
    public ArrayList getLoadedTracks() {
        ArrayList tracks = new ArrayList(2);
        if (getPlayer1().getTrack() != null) {
            tracks.add(getPlayer1().getTrack());
        }
        if (getPlayer2().getTrack() != null) {
            tracks.add(getPlayer2().getTrack());
        }
        return tracks;
    }

    /**
     * Return true if either deck currently stores the given track.
     *
     * @param aTrack the a track
     * @return <code>true</code> when the condition holds, otherwise <code>false</code>
     */
    public boolean containsTrack(Track3 aTrack) {
        ArrayList tracks = getLoadedTracks();
        return tracks != null && tracks.contains(aTrack);
    }

    /**
     * Return the deck that has the given track loaded, or {@code null}.
     *
     * @param aTrack the a track
     */
    public SoundPlayer getPlayerFor(Track aTrack) {
        if (getPlayer1().getTrack() != null && getPlayer1().getTrack().equals(aTrack)) {
            return getPlayer1();
        }
        if (getPlayer2().getTrack() != null && getPlayer2().getTrack().equals(aTrack)) {
            return getPlayer2();
        }
        return null;
    }

    /**
     * Return deck 2 when the balance is above 100, otherwise deck 1.
     */
    public SoundPlayer getPlayerForBalance() {
        double balance = MixerPanel2.getInstance().getCenterPanel().getCrossfader().getScaledValue();
        if (balance < 100.0d) {
            return getInstance().getPlayer1();
        }
        if (balance > 100.0d) {
            return getInstance().getPlayer2();
        }
        return getInstance().getPlayer1();
    }

    /**
     * Return the player that should receive the next track (or {@code null} if not applicable).
     *
     * <p>Chooses an idle player (or the deck according to balance/usage rules). If both are busy, the
     * method may show a dialog to ask which deck should be replaced.</p>
     *
     * @param aTrack the a track
     */
    public SoundPlayer getTargetPlayer(Track aTrack) {
        if (this.preferences.isWaitlistMode()) {
            if (getIdlePlayers().size() > 0) {
                return (SoundPlayer)getIdlePlayers().get(0);
            }
            // Both decks are playing. Returns null when loading is allowed only into stopped
            // players; otherwise the user is asked.
            if (getInstance().getPlayingTracks().size() >= 2) {
                if (this.preferences.sp_isLoadTracksOnlyIfPlayerIsStopped()) {
                    return null;
                }
                String title = ResourceBundleManager.getInstance().getString("soundplayer/dialogs/which_player_load/title");
                String msg = " ' " + aTrack.getTitle() + " '  -  " + ResourceBundleManager.getInstance().getString("soundplayer/dialogs/which_player_load/message");
                String player1Text = ResourceBundleManager.getInstance().getString("soundplayer/dialogs/which_player_load/player_1");
                String player2Text = ResourceBundleManager.getInstance().getString("soundplayer/dialogs/which_player_load/player_2");
                String cancelText = ResourceBundleManager.getInstance().getString("soundplayer/dialogs/which_player_load/cancel");
                Object[] options = {player1Text, player2Text, cancelText};
                // Cancel or closing the dialog gives neither 0 nor 1, so the result is null.
                Integer answer = Integer.valueOf(JOptionPane.showOptionDialog(null, msg, title, JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options, options[0]));
                if (answer.equals(Integer.valueOf(0))) {
                    return getPlayer1();
                }
                if (answer.equals(Integer.valueOf(1))) {
                    return getPlayer2();
                }
                return null;
            }
            // One deck is playing and the other holds a track. The first waitlist entry loaded in
            // a deck that is not active decides the result.
            for (Track waitlistTrack : (ArrayList<Track>) PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getTable().getItems()) {
                SoundPlayer player = getInstance().getPlayerFor(waitlistTrack);
                if (player != null && !player.isActive()) {
                    return player;
                }
            }
        } else {
            double balance = MixerPanel2.getInstance().getCenterPanel().getCrossfader().getScaledValue();
            // Stays -1 when the dialog is cancelled or closed, which leads to null.
            int tracksToKeep = -1;
            if (getIdlePlayers().size() > 0) {
                return (SoundPlayer)getIdlePlayers().get(0);
            }
            if (!getPlayer1().isActive()) {
                return getPlayer1();
            }
            if (!getPlayer2().isActive()) {
                return getPlayer2();
            }
            // A balance below 100 replaces deck 2, and above 100 replaces deck 1.
            if (balance < 100.0d) {
                return getPlayer2();
            }
            if (balance > 100.0d) {
                return getPlayer1();
            }
            if (balance == 100.0d) {
                if (this.preferences.sp_isLoadTracksOnlyIfPlayerIsStopped()) {
                    return null;
                }
                String title2 = ResourceBundleManager.getInstance().getString("soundplayer/dialogs/which_player_load/title");
                String msg2 = " ' " + aTrack.getTitle() + " '  -  " + ResourceBundleManager.getInstance().getString("soundplayer/dialogs/which_player_load/message");
                String player1Text2 = ResourceBundleManager.getInstance().getString("soundplayer/dialogs/which_player_load/player_1");
                String player2Text2 = ResourceBundleManager.getInstance().getString("soundplayer/dialogs/which_player_load/player_2");
                String cancelText2 = ResourceBundleManager.getInstance().getString("soundplayer/dialogs/which_player_load/cancel");
                Object[] options2 = {player1Text2, player2Text2, cancelText2};
                Integer answer2 = Integer.valueOf(JOptionPane.showOptionDialog(null, msg2, title2, JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options2, options2[0]));
                if (answer2.equals(Integer.valueOf(0))) {
                    tracksToKeep = 1;
                } else if (answer2.equals(Integer.valueOf(1))) {
                    tracksToKeep = 2;
                }
                if (tracksToKeep == 1) {
                    return getPlayer1();
                }
                if (tracksToKeep == 2) {
                    return getPlayer2();
                }
                return null;
            }
        }
        return null;
    }

    /**
     * With an active player, returns the next item after its position. Every negative result
     * collapses to -1.
     */
    public int getPlayerIndex(SoundPlayer player) {
        int idx = -1;
        if (this.preferences.isWaitlistMode()) {
            idx = PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getTable().rowForSlot(player.getIndex());
            if (player.isActive()) {
                idx = PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getTable().findNextIndex(idx, false, false);
            }
        } else {
            idx = player.getPlaylist().getPlaylistTable().getLoadedTrackIndex();
            if (player.isActive()) {
                idx = player.getPlaylist().getPlaylistTable().findNextIndex(idx, false, false);
            }
        }
        if (idx < 0) {
            idx = -1;
        }
        return idx;
    }

    /**
     * When the track is loaded in a deck other than the target, a copy is written into the
     * waitlist row after the original, and the copy is returned. Otherwise the same object is
     * returned.
     */
    public Track replaceTrack(SoundPlayer targetPlayer, Track track) {
        Track newTrack = null;
        if (getLoadedTracks().contains(track) && getPlayerFor(track) != targetPlayer) {
            newTrack = Track.fromTrack(track);
            int idx = PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getTable().getItemIndex(track);
            int nextIdx = PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getTable().nextRowIndex(idx);
            PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getTable().addItemAt(newTrack, nextIdx);
        } else {
            newTrack = track;
        }
        return newTrack;
    }

    /**
     * Appends the tracks of both deck playlists to the waitlist track list. The waitlist
     * selection row is saved first and restored after the tables change.
     */
    public void clearWaitlist() {
        ArrayList tracks = collectPlaylistTracks();
        WaitListTable waitList = PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getTable();
        int selectedWaitListRow = waitList.getSelectedRow();
        if (waitList.getSelectedRows2().size() > 0) {
            waitList.reverseItems();
        }
        PlaylistData pd = waitList.getTrackList();
        for (Track track : (ArrayList<Track>) tracks) {
            pd.appendTrack(track);
        }
        waitList.updateLayout();
        if (getPlayer1() != null && getPlayer1().getPlaylist() != null && getPlayer1().getPlaylist().getPlaylistStore() != null) {
            getPlayer1().getPlaylist().getPlaylistTable().reverseItems();
        }
        if (getPlayer2() != null && getPlayer2().getPlaylist() != null && getPlayer2().getPlaylist().getPlaylistStore() != null) {
            getPlayer2().getPlaylist().getPlaylistTable().reverseItems();
        }
        waitList.selectRow(selectedWaitListRow);
    }

    /**
     * Waitlist tracks are split between the two decks and appended to each deck's playlist. A
     * track loaded in a deck stays with that deck; the others alternate. The toggle flips on every
     * track, loaded or not. For example, [A, B loaded in deck 1, C] puts A, B and C all in list 1.
     */
    public void redistributeTracks() {
        PlayListTable plTable1 = getPlayer1().getPlaylist().getPlaylistTable();
        PlayListTable plTable2 = getPlayer2().getPlaylist().getPlaylistTable();
        if (plTable1.getSelectedRows2().size() > 0) {
            plTable1.reverseItems();
        }
        if (plTable2.getSelectedRows2().size() > 0) {
            plTable2.reverseItems();
        }
        ArrayList tList = PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getTable().getSelectedRows2();
        ArrayList list1 = new ArrayList();
        ArrayList list2 = new ArrayList();
        boolean odd = true;
        Track loadedTrackPlayer1 = getPlayer1().getTrack();
        Track loadedTrackPlayer2 = getPlayer2().getTrack();
        for (Track t : (ArrayList<Track>) tList) {
            if (t.equals(loadedTrackPlayer1)) {
                list1.add(t);
            } else if (t.equals(loadedTrackPlayer2)) {
                list2.add(t);
            } else if (odd) {
                list1.add(t);
            } else {
                list2.add(t);
            }
            odd = !odd;
        }
        PlaylistData pd1 = plTable1.getTrackList();
        for (Track t : (ArrayList<Track>) list1) {
            pd1.appendTrack(t);
        }
        PlaylistData pd2 = plTable2.getTrackList();
        for (Track t : (ArrayList<Track>) list2) {
            pd2.appendTrack(t);
        }
        plTable1.updateLayout();
        plTable2.updateLayout();
        PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getTable().reverseItems();
    }

    /**
     * Save the decks' playlists back in a background worker.
     */
    public void saveBackToPlayLists() {
        Stopwatch sw = new Stopwatch();
        sw.printAndStart("saveBackToPlayLists start");
        new SaveToPlayListsWorker(this).execute();
        sw.printDuration("saveBackToPlayLists ende");
    }

    /**
     * Merge the tracks of both playlist tables, alternating between them.
     */
    public ArrayList collectPlaylistTracks() {
        ArrayList tracks = null;
        ArrayList playList1Tracks = getPlayer1().getPlaylist().getPlaylistTable().getSelectedRows2();
        ArrayList playList2Tracks = getPlayer2().getPlaylist().getPlaylistTable().getSelectedRows2();
        int listSize1 = playList1Tracks.size();
        int listSize2 = playList2Tracks.size();
        int index1 = 0;
        int commonSize = listSize1 + listSize2;
        tracks = new ArrayList(commonSize);
        int index2 = 0;
        boolean listChanged = true;
        int tid = 0;
        while (tid < commonSize) {
            Track track = null;
            if (listChanged && index1 < listSize1) {
                track = (Track) playList1Tracks.get(index1);
                index1++;
                if (index2 < listSize2) {
                    listChanged = false;
                }
            } else if (index2 < listSize2) {
                track = (Track) playList2Tracks.get(index2);
                index2++;
                if (index1 < listSize1) {
                    listChanged = true;
                }
            }
            if (track == null) {
                this.logger.warning("Error while catching tracks from playlists...");
            } else {
                tracks.add(track);
            }
            tid++;
        }
        return tracks;
    }

    /**
     * Return decks that have no track loaded.
     */
    public ArrayList getIdlePlayers() {
        ArrayList players = new ArrayList();
        if (getPlayer1().getTrack() == null) {
            players.add(getPlayer1());
        }
        if (getPlayer2().getTrack() == null) {
            players.add(getPlayer2());
        }
        return players;
    }

    /**
     * Unload every given track that is loaded in a deck.
     *
     * @param tracksToRemove the tracks to remove
     * @return the tracks that were unloaded
     */
    public ArrayList stopTracks(ArrayList tracksToRemove) {
        ArrayList stoppedTracks = new ArrayList(2);
        for (Track aTrack : (ArrayList<Track>) tracksToRemove) {
            if (containsTrack((Track3) aTrack)) {
                getPlayerFor(aTrack).unloadSong();
                stoppedTracks.add(aTrack);
            }
        }
        return stoppedTracks;
    }

    /**
     * Return true if any deck is active.
     */
    public boolean isAnyPlaying() {
        return this.player1.isActive() || this.player2.isActive();
    }

    /**
     * Return true if both decks are active.
     */
    public boolean isBothPlaying() {
        return this.player1.isActive() && this.player2.isActive();
    }

    public void refreshWaitlist() {
        if (this.preferences.isWaitlistMode()) {
            PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getTable().refreshRows();
        } else {
            getInstance().getPlayer1().getPlaylist().getPlaylistTable().refreshRows();
            getInstance().getPlayer2().getPlaylist().getPlaylistTable().refreshRows();
        }
    }

    /**
     * tracks must not be empty, because element 0 is read without a check. The insert index is
     * where the deck's current track sits, taken before loadSong replaces it. It is kept in a
     * one-element array for the callback.
     */
    public void loadTracks(int playerIndex, ArrayList tracks, Track3 nextTrack) {
        final SoundPlayer targetPlayer = getInstance().getPlayer(playerIndex);
        ArrayList tracks2 = tracks;
        Track t = (Track) tracks2.get(0);
        final int[] targetListIndex = {-1};
        if (SystemPreferences.getInstance().isWaitlistMode()) {
            targetListIndex[0] = PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getTable().indexOfItem(targetPlayer.getTrack());
        } else {
            targetListIndex[0] = targetPlayer.getPlaylist().getPlaylistTable().indexOfItem(targetPlayer.getTrack());
        }
        targetPlayer.loadTrack(t, true, new Runnable[]{new WaitlistLoadCallback(this, tracks2, targetListIndex, targetPlayer)});
    }

    /**
     * Check whether a track may be loaded into the given player, asking the user when the player is active.
     *
     * @param targetPlayer the target player
     * @param nextTrack the next track
     * @param isLegacy true to skip the check
     * @return <code>true</code> when the track may be loaded
     */
    public boolean canReplaceTrack(SoundPlayer targetPlayer, Track nextTrack, boolean isLegacy) {
        if (targetPlayer != null && targetPlayer.isActive() && !isLegacy) {
            if (this.preferences.sp_isLoadTracksOnlyIfPlayerIsStopped()) {
                return false;
            }
            int option = 0;
            if (!isLegacy && this.preferences.isShowPlayerInterruptConfirmation()) {
                String t = ResourceBundleManager.getInstance().getString("soundplayer/dialogs/remove_file_confirmation/title");
                String m = ResourceBundleManager.getInstance().getString("soundplayer/dialogs/remove_file_confirmation/message");
                String msg = String.format(m, nextTrack.getFileName(), Integer.valueOf(targetPlayer.getIndex()));
                option = Dialogs.showConfirm(MainWindow.getInstance(), msg, t, 0);
            }
            // A refusal in auto DJ with DJ play order refreshes the waitlist before returning
            // false.
            if (option != 0) {
                if (AutoDjController.getInstance().isAutoDjActive() && this.preferences.isPlayOrder_DJ_Mode()) {
                    refreshWaitlist();
                }
                return false;
            }
        }
        return true;
    }

    /** The playing deck (as getPlayingTracks counts it); deck 1 when both or neither play. */
    public SoundPlayer getCurrentPlayer() {
        return getPlayer2().isActive() && !getPlayer1().isActive() ? getPlayer2() : getPlayer1();
    }

}
