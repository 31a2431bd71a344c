/*
 * Swing panel for one deck of a two-deck player. It builds the deck's LCD, transport, loop, pitch,
 * sync and waveform controls around an AudioPlayer channel and passes user actions on to that
 * channel. The constructor builds the playlist, then the controls, then the layout that places
 * them, then registers with PlayerStateBroadcaster and applies the skin. updatePlayback refreshes
 * the level meter, time display and waveform marker, and publishes end-of-track and AutoDJ fade
 * events together with per-deck flags. Tracks load through worker tasks picked from the deck
 * playlist or the waitlist table, and cue, loop and beat-sync helpers move the channel's position,
 * cue point and pitch.
 */
package solvato;

import com.solvato.model.pn.BeatEvent;
import com.solvato.preferences.SystemPreferences;
import com.solvato.waveformcontrol.WaveformCache;

import java.awt.Insets;
import java.net.URL;
import java.util.HashMap;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingworker.SwingWorker;
import org.jdom.Element;

public class SoundPlayer
extends DeckPanelBase
implements PlayerStateListener, Channel, Player {

	/**
	 * The channel's deck id serves as the deck index; the code below treats 1 and 2 as the two
	 * decks when picking mixer side panels, flag slots and the other deck.
	 */
	@Override
	public int getIndex() {
		return channel.getDeckId();
	}
	/**
	 * Used by syncToOther to reach the other deck's SoundPlayer.
	 */
	private DualSoundPlayer dualSoundPlayer;
	/**
	 * Playback engine for this deck; almost every transport, cue, loop and pitch call goes to it,
	 * and setModel can replace it.
	 */
	private AudioPlayer channel;
	PlaylistPanel playlist;
	SyncButton syncButton;
	PlayButton2 playButton;
	CueButton cueButton;
	SeekForwardButton seekForwardButton;
	SeekBackwardButton seekBackwardButton;
	LoopInButton startMarker;
	LoopOutButton endMarker;
	TrackForwardButton trackForwardButton;
	TrackBackwardButton trackBackwardButton;
	private WaveformSeekBar waveformView;
	PitchBendDownButton pitchBendDownButton;
	PitchBendUpButton pitchBendUpButton;
	PitchDownButton pitchDownButton;
	PitchValueButton pitchUpButton;
	PitchResetButton pitchResetButton;
	PitchSlider pitchSlider;
	/**
	 * Single-shot timers created by scheduleSync, which stops all three before it creates new
	 * ones.
	 */
	Timer loadTimer;
	Timer syncTimer;
	private Timer fadeTimer;
	private PlayLedButton playLedButton;
	private CueLedButton cueLedButton;
	private LcdScreenPanel lcdScreenPanel;
	private SkinManager skin;
	Logger log;
	/**
	 * Set when setPlayPosition stores the current position as the cue point during playback; a
	 * later stop while it is set moves the cue point to 0 instead. startPlayback and setCueState
	 * clear it.
	 */
	private boolean cueActive = false;
	SystemPreferences           prefs;
	private Track currentSong;
	PitchSwitchButton pitchSwitchButton;
	CueStartButton cueStartButton;
	private BarSearchContainer barSearchContainer;
	private VolumePanelLevels levelMeter;
	/**
	 * Read once from feature flag 10 when the deck is built; together with the song-finish
	 * preference it gates the warning events in updatePlayback.
	 */
	private boolean songEndWarning = FeatureFlags.isEnabled(10);
	private boolean syncEnabled;
	private ErrorLogWriter errorLogWriter;
	PlayerOverlay playerOverlay;
	private SoundPlayerSupport support;
	private boolean autoFollow = true;
	/**
	 * Most recent load worker; every loadTrack call replaces it.
	 */
	private TaskWorker currentTask = null;
	private ComponentState eventHandler;
	public static final int MODE_ONE = 1;
	public static final int MODE_TWO = 2;
	public static final int MODE_THREE = 3;
	public static final int MODE_FOUR = 4;
	public static final int MODE_FIVE = 5;
	LoopBeatButton loopBeatButton;
	LoopBeatLeftButton loopBeatLeftButton;
	LoopBeatRightButton loopBeatRightButton;
	private MigLayout layout;
	private PitchPanel pitchPanel;
	JPanel topPanel;
	private JPanel middlePanel;
	private JPanel bottomPanel;
	private SyncPanel syncPanel;
	/**
	 * activeBorder comes from the colour scheme, if it has one; defaultBorder is the one applySkin
	 * installs.
	 */
	private BorderPainter activeBorder;
	private BorderPainter defaultBorder;
	/**
	 * True from cueDown until stopCueAndResetPitch.
	 */
	private boolean cueHeld = false;
	/**
	 * Set by cueDown and setCueState(true); cleared by startPlayback, setPlayPosition and
	 * setCueState(false).
	 */
	private boolean mixing = false;

    /** Set when the deck's track may be replaced without asking (it has ended, or the user agreed). */
    private boolean replaceable = false;
    /** Set when, in tracks mode, the deck's track was started by hand rather than by autoplay. */
    private boolean manualStart = false;

    public void setReplaceable(boolean replaceable) {
    	this.replaceable = replaceable;
    }

    public void setManualStart(boolean manualStart) {
    	this.manualStart = manualStart;
    }

    public void setMixing(boolean mixing) {
    	this.mixing = mixing;
	}

	/**
	 * Order matters: initControls creates the components that initLayout adds, and both must
	 * finish before refreshSkin and the drop target are set up. A PriorityException from the
	 * listener registration is printed, and construction goes on without the listener.
	 */
	public SoundPlayer(DualSoundPlayer panel, AudioPlayer player) {
        dualSoundPlayer = panel;
        channel = player;
        log = Logger.getLogger(getClass().getName());
        skin = SkinManager.getInstance();

        prefs                     = SystemPreferences.getInstance();

		setName("SoundPlayer " + channel.getDeckId());
        eventHandler = new ComponentState(this);
		// The panel starts with state 1 on, the same value unloadSong sets while the channel holds
		// no file.
		eventHandler.setStates(new StateChange[]{new StateChange(1, true)});
		// Replaced by the MigLayout that initLayout installs.
		setLayout(null);
		setOpaque(false);
		setFocusable(false);
		initPlaylist();
		initControls();
		initLayout();
		 try
	        {
	            PlayerStateBroadcaster.getInstance().addListener(this, 0);
	        }
	        catch (PriorityException ex)
	        {
	            ex.printStackTrace();
	        }

	        refreshSkin();
	        initDropTarget();
    }

	private void initDropTarget() {

		setDropTarget(new PlaylistDropTarget(this));

	}

	public ComponentState getEventHandler() {
		return eventHandler;
	}

	/**
	 * Returns the last event built in this call, or null when no track is loaded or no event was
	 * built. A later branch overwrites the event of an earlier one. Synchronized, so two callers
	 * never run the checks and flag updates at the same time.
	 */
	public synchronized PlayerEvent updatePlayback(boolean onlyIfShowing) {
		PlayerEvent event = null;
		updateLevelMeter(onlyIfShowing);
		long position = channel.getTimeElapsed();
		long nextSongStartTime = -1L;
		long endTime = -1L;
		Track track = getTrack();
		// Levels are updated even with no track. Time and progress are only updated when a
		// track is loaded.
		if (track == null) return null;
		// Two lengths are used: the channel's for the waveform percentage, and the track's for the
		// time display and the end checks.
		long duration = channel.getLengthMillis();
		long fileEnd = track.getLength();
		updateTimeDisplay(position);
		double totalPercentage = 0.0d;
		// A zero or unknown channel length leaves the percentage at 0. For example, 30000 ms into
		// 120000 ms gives 25.0.
		if (duration > 0L) {
			totalPercentage = (double) position * 100.0 / (double) duration;
		}

		setSpeed(totalPercentage);
		// Events and flags are only touched while the channel runs unpaused.
		if ((channel.isRunningAndNotPaused())
				&& (!channel.isRunningAndPaused())) {
			// While the warning is on, every call publishes either type 18 (less than the
			// preference's seconds remain) or type 19, and sets that flag while clearing the
			// other. With a 30 s setting and 25000 ms left, type 18 is sent.
			if(songEndWarning  && prefs.isSoundPlayerSongFinishWarningEnabled()) {
				if (fileEnd - position < prefs.getSoundPlayerSongFinishWarningTime() * 1000) {
					event = new PlayerEvent(this, 18, getTrack());
					PlayerStateBroadcaster.getInstance().publishState(event);
					PlayerStateBroadcaster.getInstance().setIdFlag(event.getType(), true, getIndex());
					PlayerStateBroadcaster.getInstance().setIdFlag(19, false, getIndex());
				} else {
					event = new PlayerEvent(this, 19, getTrack());
					PlayerStateBroadcaster.getInstance().publishState(event);
					PlayerStateBroadcaster.getInstance().setIdFlag(event.getType(), true, getIndex());
					PlayerStateBroadcaster.getInstance().setIdFlag(18, false, getIndex());
				}
			}

			// A looping channel skips the end-of-track and AutoDJ checks.
			if (!getModel().isLooping()) {
				// Type 10 is published once the position reaches the track length; a negative
				// length disables this. Otherwise the flag is cleared, and it is cleared again
				// while more than 10000 ms remain.
				if (fileEnd >= 0L && position >= fileEnd) {
					event = new PlayerEvent(this, 10, getTrack());
					PlayerStateBroadcaster.getInstance().publishState(event);
					PlayerStateBroadcaster.getInstance().setIdFlag(event.getType(), true, getIndex());
				} else {
					PlayerStateBroadcaster.getInstance().setIdFlag(10, false, getIndex());
				}
				if (fileEnd >= 0L && position + 10000 < fileEnd) {
					PlayerStateBroadcaster.getInstance().setIdFlag(10, false, getIndex());
				}
				if (AutoDjController.getInstance().isAutoDjActive()) {
					// Java groups this as (known length and within the fade duration of the end)
					// or (track shorter than the fade duration). With length 180000 and fade 8000,
					// from position 172000 deck 1 publishes type 20 and deck 2 type 21.
					if (fileEnd >= 0L && position >= fileEnd - FadingPanel.getInstance().getFadingDurationMs(this) || fileEnd - FadingPanel.getInstance().getFadingDurationMs(this) < 0L) {
						if (getIndex() == 1) {
							event = new PlayerEvent(this, 20, getTrack());
						} else if (getIndex() == 2) {
							event = new PlayerEvent(this, 21, getTrack());
						}
						PlayerStateBroadcaster.getInstance().publishState(event);
						// When the centre panel has a fade direction, the left transition picks
						// the flag regardless of this deck's index: FORWARD sets 20 on deck 1,
						// BACKWARD sets 21 on deck 2.
						if(MixerPanel2.getInstance().getCenterPanel().hasFadeDirection()) {
							FadeDirection fadeDirection = MixerPanel2.getInstance().getCenterPanel().getLeftTransition().getDirection();
							if (fadeDirection == FadeDirection.FORWARD) {
								PlayerStateBroadcaster.getInstance().setIdFlag(20, true, 1);
							} else if (fadeDirection == FadeDirection.BACKWARD) {
								PlayerStateBroadcaster.getInstance().setIdFlag(21, true, 2);
							}
						} else {
							if (getIndex() == 1) {
								PlayerStateBroadcaster.getInstance().setIdFlag(20, true, 1);
							} else if (getIndex() == 2) {
								PlayerStateBroadcaster.getInstance().setIdFlag(21, true, 2);
							}
						}
					} else if (!MixerPanel2.getInstance().getCenterPanel().hasFadeDirection()) {
						if (getIndex() == 1) {
							PlayerStateBroadcaster.getInstance().setIdFlag(20, false, getIndex());
						} else if (getIndex() == 2) {
							PlayerStateBroadcaster.getInstance().setIdFlag(21, false, getIndex());
						}
					}
				}
			}
		}

		return event;
	}

	/**
	 * The meter is looked up on first use, the left mixer panel's for deck 1 and the right one's
	 * for any other index, then cached. With onlyIfShowing, levels are skipped while the mixer is
	 * not showing.
	 */
	public void updateLevelMeter(boolean onlyIfShowing) {
		// update the volume panel
		if (levelMeter == null) {
			levelMeter = getIndex() == 1 ? MixerPanel2.getInstance().getLeftPanel().getLevelMeter() : MixerPanel2.getInstance().getRightPanel().getLevelMeter();
		}
		if (!onlyIfShowing || MixerPanel2.getInstance().isShowing()) levelMeter.setLevels(channel.getLevels());
	}
	/**
	 * Remaining time uses the track's own length and is clamped at 0, so with no song it shows
	 * zeros. The fields are minutes, seconds and hundredths: a position of 75430 shows 01:15:43,
	 * and on a 200000 ms track the minus time is -02:04:57. Minutes do not wrap at 60.
	 */
	public void updateTimeDisplay(long position) {
		long duration = -1L;
		if(currentSong != null) duration = currentSong.getLength();
		long time = duration - position;
		if (time < 0L) time = 0L;
		String minutesString = String.format("-%02d:%02d:%02d", new Object[]{
				Long.valueOf(time / 1000L / 60L),
				Long.valueOf(time / 1000L % 60L),
				Long.valueOf(time / 10L % 100L)});
		String minutes = String.format("%02d:%02d:%02d", new Object[]{
				Long.valueOf(position / 1000L / 60L),
				Long.valueOf(position / 1000L % 60L),
				Long.valueOf(position / 10L % 100L)});
		lcdScreenPanel.setMinusTime(minutesString);
		lcdScreenPanel.setPlusTime(minutes);

	}
	/**
	 * Receives the playback percentage computed in updatePlayback and moves the waveform marker to
	 * it.
	 */
	public void setSpeed(double speed) {

		waveformView.setPercent(speed);

	}
	void firePlayerEvent(PlayerEvent playerEvent) {
		PlayerStateBroadcaster.getInstance().publishState(playerEvent);
	}

		/**
		 * Returns null when waitlist mode is on and isUM25 is true. When played files are removed,
		 * row 0 is taken, or row 1 once no unplayed items remain; otherwise the table's
		 * findNextItem decides.
		 */
		public Track pickNextSong(boolean autoMode, boolean autoDj) {
        Track nextSong = null;
        if(!prefs.isWaitlistMode() || (SystemPreferences.getInstance().isUM25() != true)) {
            if(prefs.isRemovePlayedFiles()) {
                if(playlist.getPlaylistTable().getUnplayedCount() == 0) {
                    nextSong = playlist.getPlaylistTable().getItemAtRow(1);
                } else {
                    nextSong = playlist.getPlaylistTable().getItemAtRow(0);
                }
            } else {
                nextSong = playlist.getPlaylistTable().findNextItem(autoMode, autoDj);
            }
        }
        return nextSong;
	}

	public PitchDownButton getPitchDownButton() {
		return pitchDownButton;
	}
	public PitchValueButton getPitchUpButton() {
		return pitchUpButton;
	}

    @Override
    public Track getTrack() {
		return currentSong;
	}

    /**
     * Matches by identity first, then by equals after a Track argument is converted through
     * Track3.from. A null on either side never matches.
     */
    public boolean isCurrentSong(Track3 song) {
		if (song == null || currentSong == null) return false;
        if (song == currentSong) return true;
        if (song instanceof Track) song = Track3.from(song);
        return song.equals(currentSong);
	}

    /**
     * stopPlaybackAndClear calls this with false.
     */
    @Override
    public boolean applyFlag(boolean active) {
        return startPlayback(active, false);
    }

	public SwingWorker loadSong(Track track, Runnable... callbacks) {
		return loadTrack(track, false, callbacks);
	}

	/**
	 * Each call creates and runs a new TrackLoadTask2, passing the track twice along with the scan
	 * flag and callbacks, and stores it as currentTask.
	 */
	public SwingWorker loadTrack(Track track, boolean scan, Runnable... callbacks) {
		currentTask = new TrackLoadTask2(this, track, track, scan, callbacks);
		currentTask.execute();
		return currentTask;
	}

	/**
	 * The dialog text is a format string from ConfigReader, filled with the loaded title and then
	 * the new one (" - nothing - " for null). getTrack must not be null here. Returns what
	 * Dialogs.showConfirm returns.
	 */
	public int confirmLoad(Track track) {
		String title = ConfigReader.getInstance().getString("soundplayer/dialogs/load_file_confirmation/title");
		String message = ConfigReader.getInstance().getString("soundplayer/dialogs/load_file_confirmation/message");
		String songName = " - nothing - ";
		if (track != null) {
			songName = track.getTitle();
		}
		message = String.format(message, new Object[]{getTrack().getTitle(), songName});
		int result = Dialogs.showConfirm(MainWindow.getInstance(), message, title, 0);
		return result;
	}

	/**
	 * Holds the lock on eventHandler while the states change.
	 */
	public void applyStates(StateChange... ids) {

		synchronized(eventHandler) {
			eventHandler.setStates(ids);
		}
	}

	/**
	 * If the deck is playing, setPlayPosition(true) first stops it at the cue point and queues a
	 * button click. Then the channel releases its resources, and the song and LCD are cleared.
	 */
	public void unloadSong() {
		if (channel.isRunningAndNotPaused()) setPlayPosition(true);
		channel.releaseResources();
		setCurrentSong(null);
		lcdScreenPanel.setTrack(null);

		//	send pitch to zero
		if (prefs.isResetPitchOnLoad()) pitchSlider.snapPitch(true);
		// stop loop
		if (getLoopBeatButton() != null) getLoopBeatButton().stopLoop();
		if (getLoopOut() != null) getLoopOut().initialize();

		//	set the panel to no file loaded state
		applyStates(new StateChange[]{new StateChange(1, !(channel.getFile() != null)),
		  new StateChange(2, false)});
		PlayerStateBroadcaster.getInstance().publishState(new PlayerEvent(this, 14));
	}

	@Override
	public boolean isActive() {

		return channel.isRunningAndNotPaused();
	}

	/**
	 * Stops at the cue point without a button click.
	 */
	public void stopPlayback() {
		setPlayPosition(false);
	}

	private void setCurrentSong(Track currentSong) {
		this.currentSong = currentSong;
	}

	/**
	 * Moves the channel, then refreshes time and waveform at once.
	 */
	private void seekTo(long startPoint) {
		channel.setPosition(startPoint);
		updatePlayback(true);
	}

    // accessible wrapper for inner classes
    final SoundPlayer self() {
        return this;
    }

	public PitchPanel getPitchPanel() {
		return pitchPanel;
	}

	private void initPlaylist() {

		playlist = new PlaylistPanel(this);

	}

	/**
	 * Every control gets this deck in its constructor; the cue button starts selected.
	 */
	private void initControls() {

		lcdScreenPanel = new LcdScreenPanel(this);
		playLedButton = new PlayLedButton(this);
		cueLedButton = new CueLedButton(this);
		playButton = new PlayButton2(this);
		cueButton = new CueButton(this);
		cueButton.setSelected(true);
		cueStartButton = new CueStartButton(this);
		seekForwardButton = new SeekForwardButton(this);
		seekBackwardButton = new SeekBackwardButton(this);
		trackForwardButton = new TrackForwardButton(this);
		trackBackwardButton = new TrackBackwardButton(this);
		pitchBendDownButton = new PitchBendDownButton(this);
		pitchBendUpButton = new PitchBendUpButton(this);
		pitchDownButton = new PitchDownButton(this);
		pitchUpButton = new PitchValueButton(this);
		pitchResetButton = new PitchResetButton(this);
		pitchSwitchButton = new PitchSwitchButton(this);
		pitchSlider = new PitchSlider(this);
		playerOverlay = new PlayerOverlay(this);
		loopBeatLeftButton = new LoopBeatLeftButton(this);
		loopBeatRightButton = new LoopBeatRightButton(this);
		loopBeatButton = new LoopBeatButton(this);
		startMarker = new LoopInButton(this);
		endMarker = new LoopOutButton(this);
		syncButton = new SyncButton(this);
		// waveform panel
		barSearchContainer = new BarSearchContainer(this);
		// waveformView is the bar search inside barSearchContainer, which must be built first.
		waveformView = barSearchContainer.getBarSearch();
	}
	private PitchPanel createPitchPanel() {
		PitchPanel pitchPanel = new PitchPanel(this);
		return pitchPanel;
	}

	private JPanel createSyncPanel() {
		return new SyncPanel(this);

	}

	/**
	 * The pitch and sync panels are built after the three control panels.
	 */
	private void initLayout() {
		topPanel = createTopPanel();
		middlePanel = createMiddlePanel();
		bottomPanel = createBottomPanel();

		pitchPanel = createPitchPanel();
		syncPanel = new SyncPanel(this);

		// Four columns (three growing, then a minimum-width one) and four rows. The LCD spans
		// three columns of row 0, the loop, search and play panels fill row 1, the waveform spans
		// three columns over rows 2 and 3, the pitch panel sits in column 3 from row 0 down, and
		// the sync panel takes the bottom-right cell.
		layout = new MigLayout("" +
		  " insets 10 10 10 10 ," +
		  " fill " +
		  "", // layout

		  // columns
		  "[grow]8:20:push[grow]8:20:push[grow]5:push[min!]", // column constraints
		  // rows
		  "[top][bottom][center,fill][fill]"); // row constraints

		setLayout(layout);

		// glue the overall panel together

		add(lcdScreenPanel, "h 78!, growx, span 3 0, cell 0 0 ");
		// controls
		add(topPanel, "cell 0 1, grow 20, wmin 0, wmax 120 ");
		add(middlePanel, "cell 1 1, grow 20, wmin 0, wmax 120 ");
		add(bottomPanel, "cell 2 1,grow 60,gap 0 0 10 0");
		// and the waveform view below it
		add(barSearchContainer, "cell 0 2, span 3 2, growx");
		// pitch panel on the right side
		add(pitchPanel, "cell 3 0, span 0 3,grow");
		// and volume panel
		add(syncPanel, "cell 3 3, gap 0 0 0 0");
	}

	/**
	 * Builds the search panel for cell 1 1.
	 */
	public JPanel createMiddlePanel() {
		return new SearchPanel(this);
	}

	/**
	 * Builds the loop panel for cell 0 1.
	 */
	public JPanel createTopPanel() {
		return new LoopPanel(this);
	}

	/**
	 * Builds the play panel for cell 2 1.
	 */
	public JPanel createBottomPanel() {
		return new PlayPanel(this);
	}

	public void setSyncEnabled(boolean b) {

		syncEnabled = b;
	}

	public boolean isSyncEnabled() {

		return syncEnabled;
	}

	protected void refreshSkin() {
		applySkin();
	}

	/**
	 * With no skin loaded, it logs a warning and leaves the border as it was. Otherwise it applies
	 * the panel element, builds activeBorder from the colour scheme's entry for this deck (id
	 * activesoundplayer1 for deck 1) when present, and installs a default border. Any exception
	 * while looking up the background image is swallowed, and the bundled image is kept.
	 */
	protected void applySkin() {
		if (skin == null) {
			log.warning("No skin loaded!");
			return;
		}
		log.info("Create SoundPlayer Skin...");

		// retrieve panel skin
		Element skinElement = skin.findElement("dualsoundplayer/soundplayer");

		// apply skin
		SkinApplier.apply(skinElement, this);
		Element element = skin.findChildElement(skin.getActiveColorScheme(), String.format("border[@id='activesoundplayer%d']", new Object[]{this.getIndex()}));
		String imgName = "/res/pics/test/um_border.png";
		if (element != null) {
			activeBorder = new BorderPainter(this, skin.buildJarUrl(element.getAttributeValue("img")), new Insets(10, 10, 10, 10));
			setBorder(defaultBorder);
		}
		URL img = getClass().getResource(imgName);
		try {
			String source = skin.findChildElement(skinElement, "background").getAttributeValue("img");
			img = skin.buildJarUrl(source);
		} catch (Exception ee) {
		}
		defaultBorder = new BorderPainter(this, img, new Insets(10, 10, 10, 10));
		setBorder(defaultBorder);
	}

	public boolean isAutoFollow() {
		return this.autoFollow;
	}

	public void setAutoFollow(boolean follow) {
		this.autoFollow = follow;
	}

	public LoopInButton getLoopIn() {
		return startMarker;
	}

	public LoopOutButton getLoopOut() {
		return endMarker;
	}

	public PitchResetButton getPitchResetButton() {
		return pitchResetButton;
	}

	public PitchSwitchButton getPitchSwitchButton() {
		return pitchSwitchButton;
	}

	public CueStartButton getCueStartButton() {
		return cueStartButton;
	}

	public SeekBackwardButton getSeekBackwardButton() {
		return seekBackwardButton;
	}

	public PitchBendUpButton getPitchBendUpButton() {
		return pitchBendUpButton;
	}

	public TrackBackwardButton getTrackBackwardButton() {
		return trackBackwardButton;
	}

	public WaveformSeekBar getWaveformView() {
		return waveformView;
	}

	public DualSoundPlayer getDualSoundPlayer() {
		return dualSoundPlayer;
	}

	public PitchSlider getPitchSlider() {
		return pitchSlider;
	}

	public LcdScreenPanel getLcdScreenPanel() {
		return lcdScreenPanel;
	}

	public PlayLedButton getPlayLedButton() {
		return playLedButton;
	}

	public CueLedButton getCueLedButton() {
		return cueLedButton;
	}

	public PlaylistPanel getPlaylist() {
		return playlist;
	}

	@Override
	public AudioPlayer getModel() {
		return channel;
	}

	/**
	 * From here on, getIndex, toString and every playback call use the new channel.
	 */
	public void setModel(AudioPlayer channel) {
		this.channel = channel;
	}

	@Override
	public String toString() {
		return "Player-ID=" + channel.getDeckId() + " - " + super.toString();
	}

	@Override
	public boolean containsTrack(Track track) {
		return getPlaylist().getPlaylistStore().hasTrack(track);
	}

	/** The deck's column of effect buttons; null while the effects panel is not built. */
	public EffectUnit getEffectUnit() {
		SpecialEffectsPanel effects = PanelRegistry.getInstance().getSettingsPanel();
		return effects == null ? null : effects.getEffectsPane().getEffectUnit(getIndex());
	}

	/** The settings of the timed effect running on this deck, or null when none runs on it. */
	public EffectParams getEffectParams() {
		return EffectsController.getInstance().getEffectParams(this);
	}

	/** True while the deck plays: loaded and not paused. */
	public boolean isPlaying() {
		return isActive() && !channel.isPaused();
	}

	/**
	 * Created on first call and then reused; synchronized so that concurrent first calls share one
	 * instance.
	 */
	public synchronized SoundPlayerSupport getSupport() {
		if (support == null) {
			support = new SoundPlayerSupport(this);
		}
		return support;
	}

	public SeekForwardButton getSeekForwardButton() {
		return seekForwardButton;
	}

	public PitchBendDownButton getPitchBendDownButton() {
		return pitchBendDownButton;
	}

	public TrackForwardButton getTrackForwardButton() {
		return trackForwardButton;
	}

	/**
	 * Unlike pickNextSong, waitlist mode asks the archive playlist table for this deck's item, and
	 * the played-file removal preference is not consulted.
	 */
	public Track pickSong(boolean autoMode, boolean autoDJ) {
		Track nextSong;
		if (prefs.isWaitlistMode()) {
			nextSong = PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getTable().findItemIn(this, autoMode, autoDJ);
		} else {
			nextSong = playlist.getPlaylistTable().findNextItem(autoMode, autoDJ);
		}
		return nextSong;
	}

	public double getPitch() {
		return pitchSlider.getPitch();
	}

	/**
	 * Returns the row count of the deck's playlist table, not a playback position.
	 */
	@Override
	public int getPosition() {
		return playlist.getPlaylistTable().getRowCount();
	}

	/**
	 * Track length minus elapsed time; 0 with no track, and negative once elapsed passes the
	 * length.
	 */
	public long getRemainingMs(boolean playing) {
		Track song = getTrack();
		if (song == null) return (0L);

		return song.getLength() - channel.getTimeElapsed();
	}

	/**
	 * Also stops cueing through the pitch panel.
	 */
	public void focusPlaylist() {
		playlist.getPlaylistTable().requestFocus();
		pitchPanel.stopCueAndResetPitch();
	}

	public void reloadState() {
		pitchSwitchButton.readState();
		playlist.reloadState();
	}

	/**
	 * Loads the selected row with scan on; with nothing selected it starts no worker and returns
	 * null.
	 */
	public SwingWorker loadSelected(Runnable... callbacks) {
		Track track = playlist.getPlaylistTable().getSelectedItem();
		if (track != null) {
			return loadTrack(track, true, callbacks);
		} else {
			return null;
		}
	}

	final boolean loadFirstCue() {
		// Needs the first-cue preference and an app version that compareVersions ranks above the
		// literal. Saved slot 0 wins; otherwise, with the first-beat preference, the cached
		// waveform's first beat is used. Returns true once a cue source is found.
		if (prefs.sp_isLoadFirstCuePoint() && LicenceStore.compareVersions(SystemPreferences.getInstance().getAppVersion(), "3.0.2") > 0) {
			if (loadSavedCue(0)) return true;
			if (prefs.sp_isLoadFirstBeat()) {
				Track song = getTrack();
				if (song != null) {
					WaveformCache cache = WaveformCache.load(song.getPath(), 0L);
					// firstBeat must be a valid index into beatEvents; that beat's key-down time
					// becomes the cue position.
					if (cache != null && cache.firstBeat >= 0 && cache.beatEvents.size() > cache.firstBeat) {
						loadCuePoint(((BeatEvent) cache.beatEvents.get(cache.firstBeat)).getKeyDown());
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * The tag map is keyed by slot number, autoboxed to Integer, with Long position values. A
	 * missing or negative value counts as no cue and returns false.
	 */
	public boolean loadSavedCue(int index) {
		Track song = getTrack();
		HashMap tags = FileArchiveManager.getInstance().getTags(song);
		if (tags != null) {
			Long value = (Long) tags.get(index);
			if (value != null && value >= 0L) {
				loadCuePoint(value);
				return true;
			}
		}
		return false;
	}

	public void loadCuePoint(long value) {
		// -1 means no cue point. Any other value sets the position first and then the cue point.
		if(value != -1) {
			log.info("load cue point: " + value);
			channel.setPosition(value);
			channel.setCuePosition(value);
			// Value -1 makes playerStateChanged ignore this event, so the cue point does not copy
			// track data back into currentSong.
			PlayerStateBroadcaster.getInstance().publishState(new PlayerEvent(this, 11, Integer.valueOf(-1), currentSong));
			updatePlayback(true);
		}
	}

	/**
	 * Converts the Track3 through Track.fromTrack, then loads it with scan off.
	 */
	public SwingWorker loadSongFromInfo(Track3 audioInfo, Runnable... callbacks) {

		return loadSong(Track.fromTrack(audioInfo), callbacks);

	}

	public void setLoopRange(long[] range) {
		// Needs at least two elements, with start before end. An equal or reversed pair changes
		// nothing after the setLoopPoints call.
		if (range == null || range.length <= 1) return;
		channel.setLoopPoints(-1L, -1L);
		if (range[0] < range[1]) {
			// only adjust if the range is valid
			channel.setLoopStart(range[0]);
			channel.setPosition(range[0]);
			// The loop end is set through the loop-out button, not on the channel directly.
			endMarker.setLoopOut(Long.valueOf(range[1]));
			updatePlayback(true);
		}
	}

	@Override
	public SwingWorker loadPickedSong() {
		return loadNextSongDefault(true, false);
	}

	public SwingWorker loadNextSongNow(Runnable... callbacks) {
		return loadNextSongWithCallbacks(true, true, callbacks);
	}

	/**
	 * Picks with pickNextSong; the Other and WithCallbacks variants pick with pickSong. All of
	 * them load with scan off.
	 */
	public SwingWorker loadNextSongDefault(boolean autoMode, boolean autoDJ) {
		return loadSong(pickNextSong(autoMode, autoDJ), new Runnable[0]);
	}
	public SwingWorker loadNextSongOther(boolean autoMode, boolean autoDJ) {
		return loadSong(pickSong(autoMode, autoDJ), new Runnable[0]);
	}
	public SwingWorker loadNextSongWithCallbacks(boolean autoMode, boolean autoDJ, Runnable... callbacks) {
		return loadSong(pickSong(autoMode, autoDJ), callbacks);
	}
	/**
	 * The worker starts at once and is returned, but it is not stored in currentTask.
	 */
	public SwingWorker startLoadWorker(boolean autoMode, boolean autoDJ) {
		SwingWorker worker = new ReloadUntilLoadedWorker(this, autoMode, autoDJ);
		worker.execute();
		return worker;
	}

	@Override
	public SwingWorker loadNextSong() {
		return loadSelectedOrAuto(true, true);
	}

	/**
	 * autoDJ becomes loadTrack's scan flag. Outside waitlist mode the candidate is the playlist
	 * item before the loaded one, with autoMode passed as wrap. Returns null when nothing is
	 * found.
	 */
	public SwingWorker loadSelectedOrAuto(boolean autoMode, boolean autoDJ) {
		Track selTrack;
		if (prefs.isWaitlistMode()) {
			selTrack = PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().getTable().findItem(this, autoMode);
		} else {
			selTrack = getSongBeforeLoaded(autoMode);
		}
		if(selTrack != null) return loadTrack(selTrack, autoDJ, new Runnable[0]);
		return null;
	}
	public Track getSongBeforeLoaded(boolean wrap) {
		return playlist.getPlaylistTable().getItemBeforeLoaded(wrap);
	}

	public void resetPlayback() {
		setCueState(true);
	}

	/**
	 * true pauses the deck and sets mixing; false unpauses it, restores volume 1.0 and clears
	 * mixing. Both clear cueActive and fire type 2.
	 */
	public void setCueState(boolean state) {
		channel.setPaused(state);
		if (!state) {
			channel.setVolumeLevel(1.0);
		}
		setCueActive(false);
		setMixing(state);
		firePlayerEvent(new PlayerEvent(this, 2, getTrack()));
	}

	public boolean isCueActive() {
		return cueActive;
	}

	public void setCueActive(boolean cuePaused) {
		this.cueActive = cuePaused;
	}

	public PlayerEvent updatePlaybackState() {
		return updatePlayback(true);
	}

	/**
	 * replay only matters in waitlist mode; otherwise the track is appended to the deck table.
	 */
	@Override
	public void setTrack(Track track, boolean replay) {
		if(prefs.isWaitlistMode()) {
			PanelRegistry.getInstance().getFileArchivePanel().getPlaylistPanel().enqueue(track, replay);
		} else {
			getPlaylist().getPlaylistTable().addTrack(track);
		}
	}

	/**
	 * The position may be snapped to a beat start by snapCuePoint. A failed store is only logged;
	 * the type 11 event is published either way.
	 */
	public void saveCuePoint(int slotId) {
		Track song = getTrack();
		long offset = snapCuePoint(channel.getTimeElapsed());
		if (!FileArchiveManager.getInstance().updateLongValue(song, slotId, offset)) {
			log.warning("Couldn't save cue point " + offset + " for file " + song);
		}
		PlayerStateBroadcaster.getInstance().publishState(new PlayerEvent(this, 11, song));
	}

	public void reloadPlaylist() {
		playlist.reloadTable();
	}

	@Deprecated
	public void legacyNoOp(boolean b) {

	}

	/**
	 * Opens the pitch range dialog for this deck index at the slider's screen location; the slider
	 * must be showing, or getLocationOnScreen throws.
	 */
	public void showMenu(boolean selected) {
		 PitchRangeDialog.getInstanceForPlayer(getIndex()).showAtPoint(selected, pitchSlider.getLocationOnScreen());
	}

	/**
	 * While playing and selected, the play button's startPlayback runs first; stopPlayback always
	 * follows.
	 */
	public void handleCueButton(boolean selected) {
		if (isActive() && selected) playButton.startPlayback();
		stopPlayback();
	}

	public void stopPlaybackAndClear() {
		applyFlag(false);
	}

	public boolean startPlayback(boolean play, boolean loop) {
		// Without a track, nothing happens. Success is reported, and type 1 fired, only when the
		// channel is running and not paused.
		if(getTrack() == null) return false;
		// With play and loop, the play button's startPlayback runs directly. With play alone, the
		// button is clicked only when the channel is stopped or paused. With play false,
		// channel.play is called directly under that same condition.
		if (play) {
			if (loop) {
				getPlayButton().startPlayback();
			} else {
			if (!channel.isRunningAndNotPaused() || channel.isRunningAndPaused()) {
				playButton.doClick(0);
			}
		}
		} else if (!channel.isRunningAndNotPaused() || channel.isRunningAndPaused()) {
			channel.play();
		}
		if (channel.isRunningAndNotPaused()) {
			cueActive = false;
			setMixing(false);
			firePlayerEvent(new PlayerEvent(this, 1, getTrack()));
			return true;
		}
		return false;
	}

	/**
	 * With startPlayback true, a ClickButtonRunnable is queued on the event thread, so it runs
	 * after the rest of this method. During playback, the first stop stores the current position
	 * as the cue point and sets cueActive; a stop while cueActive is set moves the cue point to 0.
	 * Then, if a file is loaded, the channel pauses at its cue position at full volume and a
	 * refresh is queued.
	 */
	public void setPlayPosition(boolean startPlayback) {
		if (startPlayback) {
			SwingUtilities.invokeLater(new ClickButtonRunnable(this));
		}
		if (channel.getFile() != null) {
			if (channel.isPlaying()) {
				if (cueActive) {
					setCuePointAt(0L);
				} else {
					setCuePointToCurrent();
					cueActive = true;
				}
			}
		}
		if (channel.getFile() != null) {
			channel.setPaused(true);
			// and reset volume
			channel.setVolumeLevel(1.0);
			// set the position
			channel.setPosition(channel.getCuePosition());
			setMixing(false);
			SwingUtilities.invokeLater(new RefreshRunnable(this));
		}
	}

	/**
	 * The other deck is 2 for deck 1 and 1 for any other index. Both beat grids come from the
	 * shared waveform panel.
	 */
	public boolean syncToOther(boolean phaseOnly) {
		int other;
		if (getIndex() == 1) {
			other = 2;
		} else {
			other = 1;
		}
		WaveformPanel2 container = WaveformPanel.getInstance().getWaveformView().getWaveform();
		return syncMatch(container.getChannel(getIndex()), container.getChannel(other), dualSoundPlayer.getPlayer(other), phaseOnly);
	}

	private boolean syncMatch(BeatGridRenderer controlPanel, BeatGridRenderer fromChannel, SoundPlayer otherPlayer, boolean phaseOnly) {
		AudioPlayer otherChannel = fromChannel.getDeck();
		if (channel == null || otherChannel == null) return false;
		// A state of 1 means the deck is running and not paused. Tempo and phase are only matched
		// together when both decks have the same state.
		int state1 = channel.isRunningAndNotPaused() && !channel.isRunningAndPaused() ? 1 : 0;
		int state2 = otherChannel.isRunningAndNotPaused() && !otherChannel.isRunningAndPaused() ? 1 : 0;
		long time1 = channel.getTimeElapsed();
		long time2 = otherChannel.getTimeElapsed();
		// The beat-slice window is 5000 ms, or for phase-only sync the fade duration, which must
		// be at least 1000 ms.
		long len = 5000L;
		if (phaseOnly) {
			len = SystemPreferences.getInstance().getFadingDurationAsMS();
			if (len < 1000L) return false;
		}
		TempoResult info1 = controlPanel.getBeatSlice(time1, len);
		TempoResult info2 = fromChannel.getBeatSlice(time2, len);
		// A missing slice is replaced by TempoResult(-1), so an LCD BPM can still fill in values.
		if (info1 == null) info1 = new TempoResult(-1L);
		if (info2 == null) info2 = new TempoResult(-1L);
		// A BPM shown on the LCD screen overrides the detected one while the screen is not
		// highlighted. syncBpm follows it unless this is a phase-only sync with equal states and
		// syncBpm is already known.
		if (!lcdScreenPanel.isHighlighted() && lcdScreenPanel.getBpm() > 0.0) {
			info1.bpm = lcdScreenPanel.getBpm();
			if (!phaseOnly || state1 != state2 || info1.syncBpm <= 0.0) info1.syncBpm = info1.bpm;
		}
		if (!otherPlayer.getLcdScreenPanel().isHighlighted() && otherPlayer.getLcdScreenPanel().getBpm() > 0.0) {
			info2.bpm = otherPlayer.getLcdScreenPanel().getBpm();
			if (!phaseOnly || state1 != state2 || info2.syncBpm <= 0.0) info2.syncBpm = info2.bpm;
		}
		// Fails unless both decks have a sync BPM. Phase-only sync also fails when the BPM gap
		// exceeds a positive AutoDJ limit.
		if (info1.syncBpm <= 0.0d || info2.syncBpm <= 0.0d) return false;
		int diff = prefs.mixer_getAutoDJSyncBPMLimit();
		if (phaseOnly && diff > 0 && Math.abs(info1.bpm - info2.bpm) > diff) return false;
		// The other deck's speed in percent, scaled by the BPM ratio. With the other pitch at +2
		// and 126 against 120 BPM: 102 * 126 / 120 = 107.1, so this slider goes to +7.1.
		double ratio = (otherPlayer.getPitch() + 100.0) * info2.bpm / info1.bpm;
		// For phase-only sync with a target outside the slider range, the pitch resets to 0 and
		// the call reports success without aligning beats.
		if (phaseOnly && (ratio - 100.0 < pitchSlider.getScaledMinimum() || ratio - 100.0 > pitchSlider.getScaledMaximum())) {
			pitchSlider.setScaledValueAndFlag(0.0, true);
			return true;
		}
		pitchSlider.setScaledValueAndFlag(ratio - 100.0, true);
		double currentRatio = getPitch() + 100.0;
		// Beats are aligned only when both decks share a running state and the slider ended up
		// within 1 percentage point of the target.
		if (state1 == state2 && Math.abs(currentRatio - ratio) < 1.0) {
			scheduleSync(info1, info2, otherPlayer);
		}
		return true;
	}
	/**
	 * Stops any earlier timers, then measures the beat offset. Unequal states or an offset under 2
	 * ms leave things as they are. Otherwise it sets up single-shot timers: loadTimer at 1000 ms,
	 * syncTimer at 500 ms, and fadeTimer at the fade duration.
	 */
	private boolean scheduleSync(TempoResult info1, TempoResult info2, SoundPlayer otherPlayer) {
		AudioPlayer otherChannel = otherPlayer.channel;
		int state1 = channel.isRunningAndNotPaused() && !channel.isRunningAndPaused() ? 1 : 0;
		int state2 = otherChannel.isRunningAndNotPaused() && !otherChannel.isRunningAndPaused() ? 1 : 0;
		if (loadTimer != null) loadTimer.stop();
		if (syncTimer != null) syncTimer.stop();
		if (fadeTimer != null) fadeTimer.stop();
		double diff = computeOffset(info1, info2, otherPlayer);
		if (state1 == state2 && !(Math.abs(diff) < 2.0)) {
			loadTimer = new Timer(1000, new ReplayGainListener(this, otherPlayer, info2, info1));
			loadTimer.setRepeats(false);
			syncTimer = new Timer(loadTimer.getDelay() / 2, new RampTimerListener(this, info1, info2, otherPlayer));
			syncTimer.setRepeats(false);
			fadeTimer = new Timer((int) SystemPreferences.getInstance().getFadingDurationAsMS(), new IncrementListener(this));
			fadeTimer.setRepeats(false);
			// A running deck with positive gain catches up through tempo, spreading diff over
			// loadTimer's 1000 ms: ratio 100 and diff +20 ms give 102, which is applied if it lies
			// within 0 to 200. Otherwise the position jumps by diff, and a stopped deck returns
			// before any timer starts.
			double ratio = (otherPlayer.getPitch() + 100.0) * info2.syncBpm / info1.syncBpm;
			double offset = ratio + diff * 100.0 / (double) loadTimer.getDelay();
			if (state1 != 0 && !(ChannelLevelBalancer.getGain(this.channel.getDeckId()) <= 0.0d) && !(offset < 0.0) && !(offset > 200.0)) {
				setPitchOffset(offset);
			} else {
				channel.setPosition(channel.getTimeElapsed() + (long) diff);
				updatePlaybackState();
				if (state1 == 0) return true;
			}
			loadTimer.start();
			// syncTimer starts because its 500 ms lies within loadTimer's delay; fadeTimer starts
			// only when the ratio differs from the current speed and the fade lasts longer than
			// 1000 ms.
			if (syncTimer.getDelay() > 0 && syncTimer.getDelay() < loadTimer.getDelay()) syncTimer.start();
			if (ratio != getPitch() + 100.0 && fadeTimer.getDelay() > loadTimer.getDelay()) fadeTimer.start();
		}
		return true;
	}
	/**
	 * Returns how many milliseconds this deck's position must move to line up with the other
	 * deck's beat, or 0 when either first beat is unknown. The other deck's distance to its first
	 * beat is scaled by this deck's speed over the other's.
	 */
	double computeOffset(TempoResult info1, TempoResult info2, SoundPlayer otherPlayer) {
		if (info1 == null || info1.firstBeatMs < 0L || info2 == null || info2.firstBeatMs < 0L) return 0.0d;
		AudioPlayer otherChannel = otherPlayer.channel;
		double ratio1 = 1.0d + getPitch() / 100.0d;
		double ratio2 = 1.0d + otherPlayer.getPitch() / 100.0d;
		double beatDiff = info1.firstBeatMs - this.channel.getTimeElapsed() - (info2.firstBeatMs - otherChannel.getTimeElapsed()) * ratio1 / ratio2;
		// The beat length is halved until it fits inside any active loop on either deck; this
		// changes info1.beatLength in place. The result is then wrapped to the nearest beat: with
		// a 500 ms beat, 380 becomes -120, and -130 stays. Whole beats are added until the new
		// position is not before 0.
		if (info1.beatLength > 0.0) {
			while (this.channel.isLooping() && this.channel.getLoopEnd() > this.channel.getLoopStart() && info1.beatLength > (double) (this.channel.getLoopEnd() - this.channel.getLoopStart())) {
				info1.beatLength *= 0.5d;
			}
			while (otherChannel.isLooping() && otherChannel.getLoopEnd() > otherChannel.getLoopStart() && info1.beatLength > (double) (otherChannel.getLoopEnd() - otherChannel.getLoopStart())) {
				info1.beatLength *= 0.5d;
			}
			beatDiff = (beatDiff + info1.beatLength * 1000.5d) % info1.beatLength - info1.beatLength * 0.5d;
			while ((double) this.channel.getTimeElapsed() + beatDiff < 0.0d) {
				beatDiff += info1.beatLength;
			}
		}
		return beatDiff;
	}
	/**
	 * Passes the value to setReverbMix when pitchSwitchButton.initialize() returns 1, and to
	 * setTempoPercent otherwise.
	 */
	void setPitchOffset(double offset) {
		if (pitchSwitchButton.initialize() == 1) {
			channel.setReverbMix(offset);
		} else {
			channel.setTempoPercent(offset);
		}
	}

	/**
	 * Copies only the secondary index and the gain into currentSong, which must not be null.
	 */
	public void applyBeatGrid(Track song) {
		currentSong.setSecondaryIndex(song.getSecondaryIndex());
        currentSong.setGain(song.getGain());

    }

	@Override
	public void updateUI() {
		// Skipped while skin is null, which it is until the constructor assigns it.
		if (skin != null) applySkinAgain();
	}

	public void applySkinAgain() {
		refreshSkin();
	}

     /**
      * Type 22 from this deck unloads it. Types 11 and 34 about the current song copy the event's
      * track into currentSong, unless the value is a negative Integer, as loadCuePoint and
      * setCuePointAt send. Type 0 from any source clears flags 20 and 21.
      */
     public void playerStateChanged(PlayerEvent e)
    {
        if(e.getSource() == this) {
            switch(e.getType()) {
                case 22:
                    unloadSong();
                    return;

            }
        }
        switch(e.getType()) {

            case 11:
            case 34:
            {
                if(isCurrentSong(e.getTrack())) {
                    if(e.getValue() instanceof Integer) {
                        if((Integer) e.getValue() < 0)
                            return;
                        else {
                            currentSong.copyFrom(e.getTrack());
                        }
                    } else {
                        currentSong.copyFrom(e.getTrack());
                    }
                }
                return;
            }
            default:
                if(e.getType() == 0) {
                    PlayerStateBroadcaster.getInstance().setIdFlag(20, false, 1);
                    PlayerStateBroadcaster.getInstance().setIdFlag(21, false, 2);
                }
                return;
        }
    }

	public SyncButton getSyncButton() {
		return syncButton;
	}

	public void stopCueAndResetPitch() {
		// Returns to cue only in play-button modes 0 and 2; volume is restored and cueHeld cleared
		// in every case.
		if (playButton.getButtonMode() == 2 || playButton.getButtonMode() == 0) setCueState(true);
		channel.setVolumeLevel(1.0);
		setCueHeld(false);
	}

	/**
	 * Preview while held: the channel is prepared, soloed and silenced, and when the deck is not
	 * playing, the play button cues and stopPlaybackAndClear runs before play. cueHeld and mixing
	 * are set even when the channel has no source.
	 */
	public void cueDown() {
		channel.prepareCue();
		if (channel.hasSource()) {
			channel.setSolo(true);
			channel.setVolumeLevel(0.0);
			if (!isActive()) {
				playButton.cue();
				stopPlaybackAndClear();
			}
			channel.play();
		}
		setCueHeld(true);
		setMixing(true);
	}
	public boolean isCueHeld() {
		return cueHeld;
	}
	private void setCueHeld(boolean cueHeld) {
		this.cueHeld = cueHeld;
	}

	public void setCuePointToCurrent() {
		setCuePointAt(channel.getTimeElapsed());
	}

	/**
	 * Snaps, stores and publishes type 11 with value -1, which playerStateChanged ignores.
	 */
	private void setCuePointAt(long musicPositionMs) {
		musicPositionMs = snapCuePoint(musicPositionMs);
		channel.setCuePosition(musicPositionMs);
		PlayerStateBroadcaster.getInstance().publishState(new PlayerEvent(this, 11, Integer.valueOf(-1), currentSong));
	}

	private long snapCuePoint(long offset) {
		// Snaps only for a positive offset on a running, unpaused channel with the preference on.
		// It then returns the start of the beat range the waveform gives for argument 0.0, so the
		// offset only decides whether to snap.
		if (offset > 0L && channel.isRunningAndNotPaused() && !channel.isRunningAndPaused() && prefs.sp_isSnapCuePoints()) {
			long[] range = WaveformPanel.getInstance().getWaveformView().getWaveform().getChannel(channel.getDeckId()).getBeatRangeAt(0.0d);
			if (range != null && range.length > 0) {
				return range[0];
			}
		}
		return offset;
	}

	/**
	 * True when the loop-out button is selected and the channel's loop covers the whole track,
	 * from its start (negative counts as 0) to its length.
	 */
	public boolean isLoopActive() {
		if (currentSong == null) return false;
		long startPoint = currentSong.getStartPosition();
		long endPoint = currentSong.getLength();
		if (startPoint < 0L) {
			startPoint = 0L;
		}
		return currentSong != null && endMarker.isSelected() && channel.getLoopStart() <= startPoint && channel.getLoopEnd() >= endPoint;
	}

	/**
	 * Deselects the loop-beat and loop-out buttons. With setLoopPoint and a loaded song, loop in
	 * and out are set to the whole track and true is returned.
	 */
	public boolean resetLoop(boolean setLoopPoint) {
		if (getLoopBeatButton().isSelected()) {
			getLoopBeatButton().setSelected(false);
		}
		if (endMarker.isSelected()) {
			endMarker.setSelected(false);
		}
		if (setLoopPoint && currentSong != null) {
			long startPoint = currentSong.getStartPosition();
			long endPoint = currentSong.getLength();
			if (startPoint < 0L) {
				startPoint = 0L;
			}
			startMarker.setLoopInPosition(startPoint);
			endMarker.setLoopOut(Long.valueOf(endPoint));
			return true;
		} else {
			return false;
		}
	}

	public boolean isMixing() {
		return mixing;
	}

	public boolean isCueSelected() {
		return cueButton.isSelected();
	}

	public LoopBeatButton getLoopBeatButton() {
		return loopBeatButton;
	}

	public LoopBeatLeftButton getLoopBeatLeftButton() {
		return loopBeatLeftButton;
	}

	public LoopBeatRightButton getLoopBeatRightButton() {
		return loopBeatRightButton;
	}

	public TaskWorker getCurrentTask() {
		return currentTask;
	}

	@Override
	public CueButton getCueButton() {
		return cueButton;
	}

	@Override
	public PlayButton2 getPlayButton() {
		return playButton;
	}

	// The deck's workers as DeckPanelBase names them.

	public SwingWorker getPlayWorker() {
		// Each call starts a new load instead of returning a stored worker.
		return loadNextSong();
	}

	public SwingWorker getLoadWorker() {
		return loadPickedSong();
	}

	public boolean isTrackLoaded(Track track) {
		return containsTrack(track);
	}

	// What the controllers, key actions and panels call on a deck, under their names.

	/** Takes the loaded track: the deck's song and its display. */
	public void setLoadedTrack(Track track) {
		setCurrentSong(track);
		lcdScreenPanel.setTrack(track);
	}

	public void startScratch() {
		channel.setScratchMode(true);
	}

	public void stopScratch() {
		channel.setScratchMode(false);
	}

	/**
	 * The channel must also be a FeatureFlags, or the cast throws ClassCastException.
	 */
	public void setMuted(boolean muted) {
		((FeatureFlags) channel).mute(muted);
	}

}
