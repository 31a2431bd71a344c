/*
 * A singleton preview player shown in a borderless dialog next to whichever table or shortcut
 * button requested a track. Requests arrive as type 24 player events carrying a PlayerPayload.
 * switchSource moves the dialog to the source's window and positions it, then passes the track to
 * handleTrackRequest, which starts, restarts or stops playback according to playState. During
 * playback a Swing timer polls the audio player through PlayerSongEndListener, updating the time
 * labels and slider and stopping at the end. Helper listener classes for the buttons, dragging and
 * pinning read and write this panel's package-visible fields directly.
 */
package solvato;

import com.sun.jna.platform.WindowUtils;
import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Window;
import java.awt.geom.RoundRectangle2D;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;

import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.WindowConstants;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXLabel;

public class PreviewPlayerPanel extends JPanel implements PreferenceChangeListener, PlayerStateListener {
	/** Player state constants */
	public static final int STATE_STOPPED = 0;
	public static final int STATE_PLAYING = 1;
	/**
	 * Set while a new track is being loaded, and by startPlayback when it is asked to stay paused.
	 */
	public static final int STATE_LOADING = 2;
	
	private PreviewVolumeSlider compactControls;

	/**
	 * Created lazily by getInstance. isCreated checks it without forcing creation.
	 */
	private static PreviewPlayerPanel instance;
	/** Audio player instance */
	AudioPlayer player;
	/** Track source reference */
	Track3 currentTrack; 
	/** Player state indicator */
	private int playState = STATE_STOPPED;
	/** Time slider */
	SearchFaderBar positionSlider;
	/** Remaining playtime label */
	private SkinnedLabel remainingLabel;
	/** Elapsed playtime label */
	private SkinnedLabel elapsedLabel;
	/** Update timer */
	private Timer updateTimer;
	Logger logger = Logger.getLogger(getClass().getName());
	/** Skin manager reference */
	SkinManager skinManager;
	private JPanel controlPanel;
	/** Playlist table */
	private TableView playlistTable;
	private ThemedToggleButton playbackButton;
	/** Title text label */
	JXLabel trackLabel;
	/** The pin button keeps the panel visible */
	private ThemedToggleButton pinButton;
	/** Pointer and window positions at drag start */
	Point pointerOrigin;
	/**
	 * Set on mouse press over the track label and when pinning. The drag and release listeners add
	 * the pointer's travel to it.
	 */
	Point windowOrigin;
	private ThemedToggleButton mainToggle;
	/**
	 * The last track handed over through a payload. switchSource compares requests against it to
	 * treat a repeated table request as a hide request, and skipRow clears it for one-row tables.
	 */
	Track3 lastTrack;

	/** Detached player window */
	JDialog playerDialog;
	SystemPreferences preferences;
	private int pendingRow = -1;
	/** Row Index to next set focus on */
	private int focusRow = -1;
	private ThemedToggleButton volumeButton;
	private SkinnableButton rewindButton;
	private SkinnableButton fastForwardButton;
	Timer hideTimer;
	/**
	 * The component that sent the latest request, such as a TableView row or a ShortcutButton. It
	 * decides how rows are skipped and what stopPlayback deselects.
	 */
	Object activeSource;
	/**
	 * True when the previous source was a toggle button. skipRow does nothing while it is set.
	 */
	private boolean switchingSource = false;
	private SkinnableButton nextButton;
	private SkinnableButton prevButton;
	/**
	 * Gets the singleton instance
	 * @return Instance
	 */
	public static synchronized PreviewPlayerPanel getInstance() {
		// Synchronized so that concurrent first calls build only one panel. Construction registers
		// listeners and adds a player, so a second instance would duplicate both.
		if(instance == null) {
			instance = new PreviewPlayerPanel();
		}
		return instance;
	}
	
	public static boolean isCreated() {
		return instance != null;
	}

	/**
	 * A fixed size that matches the absolute positions used in buildUi, for example the pin at x
	 * 336.
	 */
	public Dimension getPlayerSize() {
		return new Dimension(363,43);
	}

	/**
	 * Creates the component
	 */
	private PreviewPlayerPanel() {
		// The preferences and skin manager are set before buildUi, which skins components through
		// skinManager. restoreState must come after buildUi because it selects the pin button that
		// buildUi creates.
		preferences = SystemPreferences.getInstance();
		skinManager = SkinManager.getInstance();
		try {
			// Registers at priority 24. If registration is rejected, the trace is printed and
			// construction continues without receiving player events.
			PlayerStateBroadcaster.getInstance().addListener(this, 24);
		} catch (PriorityException e) {
			e.printStackTrace();
		}
		SystemPreferences.getInstance().addPreferencesChangeListener(this);

		// The preview uses one soundcard from preferences as both the main and the monitor output,
		// with monitor volume 10000 and main volume 0.
		player = ModelManager.getInstance().addPlayer();
		player.setReplayGain(true);
		player.setNormalize(false);
		player.reset();
		int soundcard = SystemPreferences.getInstance().getPreviewPlayerSoundcard();
		player.setMainSoundcard(soundcard);
		player.setMonitorSoundcard(soundcard);
		player.setMonitorVolume(10000);
		player.setMainVolume(0);
		setUpdateInterval(55);
		buildUi();
		restoreState();
	}

	/**
	 * Defines the resolution of the update timer
	 * @param interval Ms
	 */
	public void setUpdateInterval(int interval) {
		// Coalescing drops queued ticks when the event thread lags. The zero initial delay makes
		// start fire the first update immediately.
		updateTimer = new Timer(interval, new PlayerSongEndListener(this));
		updateTimer.setCoalesce(true);
		updateTimer.setInitialDelay(0);
	}

	/**
	 * Sets the slider position
	 * @param d 0-100
	 */
	public void setPositionPercent(double d) {
		positionSlider.setIgnoreRepaint(true);
		// The cast truncates, so 42.9 percent places the slider at 42.
		positionSlider.setValue((int) d);
	}

	/**
	 * Resets the time slider
	 */
	public synchronized void resetPosition() {
		// Passes ignoreError true so that a reset never calls stopPlayback, which itself calls
		// this method.
		updateTimeDisplay(0,true);
		setPositionPercent(0);
	}

	/**
	 * Updates the time display and the slider with the elapsed time
	 * of the current song
	 * @return true if the player reached the end of the song
	 */
	public boolean isAtEnd() {
		// The labels use the first reading of elapsed time, but the end check and the slider use a
		// second reading. Example: 30000 ms of a 120000 ms track moves the slider to 25. At 120000
		// ms the slider is left where it was and true is returned.
		long timeElapsed = player.getTimeElapsed();
		long totalLength = player.getLengthMillis();
		updateTimeDisplay(timeElapsed,false);
		timeElapsed = player.getTimeElapsed();
		boolean endReached = timeElapsed >= totalLength;
		// Only forward the position if the song hasn't reached the end.
		if(!endReached) {
			double percent = 0;
			// A zero length keeps the percentage at 0 instead of an infinite or NaN value.
			if(totalLength != 0) {
				percent = (timeElapsed * 100d / totalLength);
			}
			setPositionPercent(percent);
		}
		return endReached;
	}

	/**
	 * Sets the given value as elapsed time
	 * @param timeElapsed elapsed time
	 * @param ignoreError if true, don't stop the player
	 */
	public synchronized void updateTimeDisplay(long timeElapsed, boolean ignoreError) {
		long totalLength = -1;
		// disregard if player not connected
		if(player != null)
			totalLength = player.getLengthMillis();

		// safety
		if(timeElapsed >= totalLength) {
			timeElapsed = player.getLengthMillis();
		}
		long timeRemaining = player.getLengthMillis() - timeElapsed;
		// With ignoreError false, reaching the end in any state other than stopped also stops
		// playback from here.
		if(!ignoreError) {
			if(timeElapsed >= totalLength && getPlayState() != STATE_STOPPED) {
				stopPlayback();
			}
		}
		// The format is minutes, seconds and hundredths, and minutes are not wrapped into hours.
		// Example: 75230 ms remaining gives 75 s, which is one minute and 15 seconds, and 7523 mod
		// 100 gives 23 hundredths, so the label shows -01:15:23.
		String remSz = String.format("-%02d:%02d:%02d", 
				timeRemaining / 1000 / 60, // Minutes
				timeRemaining / 1000 % 60, // Seconds
				timeRemaining / 10 % 100// Hundredths
				);
		String elapSz = String.format(" %02d:%02d:%02d", 
				timeElapsed / 1000 / 60, // Minutes
				timeElapsed / 1000 % 60, // Seconds
				timeElapsed / 10 % 100 // Hundredths
				);
		remainingLabel.setText(remSz);
		elapsedLabel.setText(elapSz);
	}

	
	/** Allocates components and sizes the view */
	private void buildUi() {
		// Non-opaque so that the dialog's background shows behind the controls.
		setOpaque(false);

		// Only the playback button is ever added to this group.
		ButtonGroup group = new ButtonGroup();

		// Main Toggle
		mainToggle = new PlayStopButton(this);
		mainToggle.addItemListener(new SearchFaderItemListener(this));
		
		// Elapsed time label
		elapsedLabel = new SkinnedLabel();
		elapsedLabel.setText("00:00:00");
		elapsedLabel.setVerticalAlignment(SwingConstants.CENTER);
		elapsedLabel.loadSkin("filearchive,previewplayer,label", "time1");
		
		// Remaining time label
		remainingLabel = new SkinnedLabel();
		remainingLabel.setText("00:00:00");
		remainingLabel.setVerticalAlignment(SwingConstants.CENTER);
		remainingLabel.loadSkin("filearchive,previewplayer,label", "time2");

		// Time/position slider
		positionSlider = new SearchFaderBar(this);
		if(Platform.isMacOs()) {
			positionSlider.setPreferredSize(new Dimension(136,13));
		} else {
			positionSlider.setPreferredSize(new Dimension(136,6));
		}

		// Control Buttons
		// Move Backwards
		rewindButton = new SkinnableButton();
		rewindButton.skinItNew("filearchive/previewplayer/jbutton[@id='fb']");
		rewindButton.setEnableMultiFire(true);
		rewindButton.setMargin(new java.awt.Insets(0,0,0,0));
		rewindButton.addActionListener(new MultifireDecrementListener(this));
		// Move Forward
		fastForwardButton = new SkinnableButton();
		fastForwardButton.skinItNew("filearchive/previewplayer/jbutton[@id='ff']");
		fastForwardButton.setEnableMultiFire(true);
		fastForwardButton.setMargin(new java.awt.Insets(0,0,0,0));
		fastForwardButton.addActionListener(new MultifireIncrementListener(this));
		// Next song
		nextButton = new SkinnableButton();
		nextButton.skinItNew("filearchive/previewplayer/jbutton[@id='next']");
		nextButton.setEnableMultiFire(true);
		nextButton.setMargin(new java.awt.Insets(0,0,0,0));
		nextButton.addActionListener(new PlayToggleOnListener(this));
		// Previous song
		prevButton = new SkinnableButton();
		prevButton.skinItNew("filearchive/previewplayer/jbutton[@id='prev']");
		prevButton.setEnableMultiFire(true);
		prevButton.setMargin(new java.awt.Insets(0,0,0,0));
		prevButton.addActionListener(new PlayToggleOffListener(this));
		// Playback button
		playbackButton = new CloseButton(this);
		group.add(playbackButton);
		playbackButton.setOpaque(false);
		playbackButton.addActionListener(new RefreshActionListener2(this));
		// Pin button
		pinButton = new PinToggleButton(this);
		pinButton.addItemListener(new PinItemListener(this));
		// Track title label
		trackLabel = new TrackTitleLabel(this, "Track");
		trackLabel.addMouseListener(new TrackLabelMouseListener(this));
		// Track title label drag listeners
		trackLabel.addMouseMotionListener(new WindowDragListener(this));
		trackLabel.setForeground(Color.white);
		trackLabel.setHorizontalAlignment(SwingConstants.LEFT);
		trackLabel.setMaximumSize(new Dimension(305,13));
		trackLabel.setMinimumSize(new Dimension(305,13));


		// Two pref-sized columns hold the elapsed and remaining labels, and the push rows centre
		// them vertically.
		controlPanel = new ControlPanel2(this, new MigLayout("insets 0 0 0 0","[pref!] [pref!]","push[]push "));
		controlPanel.setOpaque(false);
		// The compact volume controls start hidden. setCompactMode swaps them with the time panel
		// and the previous/next buttons, and releasing the mouse over them leaves compact mode.
		compactControls = new PreviewVolumeSlider(player);
		compactControls.addMouseListener(new WindowReleaseListener(this));
		compactControls.setVisible(false);
		volumeButton = new VolumeToggleButton(this);
		volumeButton.addItemListener(new PlayerToggleListener(this));
		// Column and row constraints are declared, but every child below is placed with an
		// absolute pos.
		setLayout(new MigLayout(" insets 5 5 5 5,   fill"," 0! [15!] 4! [185!]4![35!]4![80!]4![15! , center] ", "0! [15!] 4! [15!] 0!"));
		if(Platform.isMacOs()) {
			controlPanel.add(elapsedLabel,"cell 0 0 ,center   " );
			controlPanel.add(remainingLabel,"cell 1 0, center , gapleft 0 " );
		} else {
			controlPanel.add(elapsedLabel,"cell 0 0 ,center   " );
			controlPanel.add(remainingLabel,"cell 1 0, center , gapleft 8 " );
		}
		
		new ResponsiveColumnListener().attach((MigLayout) getLayout(), controlPanel);
		new ResponsiveColumnListener().attach((MigLayout) getLayout(), trackLabel);

		// The macOS and other layouts differ only in the forward button's x, 174 against 173. All
		// positions fit within the 363 by 43 size from getPlayerSize.
		if(Platform.isMacOs()) {
			add(playbackButton, "pos 5 5");
			add(trackLabel, "pos 28 6"); // Song Name
			add(pinButton, "pos 336 6"); // pin
			add(positionSlider, "pos 28 26 , h 10!, width 119! "); // Position Slider
			add(rewindButton, "pos 156  24"); // Rewind
			add(fastForwardButton, "pos 174  24"); // Fast Forward
			add(prevButton, "pos 194  24"); // Previous
			add(nextButton, "pos 213  24"); // Next
			add(controlPanel, "pos 234 26"); // Elapsed | Remaining
			add(mainToggle, "pos 5 24"); // togglestop/play
			add(volumeButton, "pos 336 26"); // Compact Mode Toggle
			// The compact controls sit at x 193, over the slots of the previous and next buttons
			// at 194 and 213, which setCompactMode hides.
			add(compactControls, "gap 3 , pos 193 24");
		} else {
			add(playbackButton, "pos 5 5");
			add(trackLabel, "pos 28 6"); // Song Name
			add(pinButton, "pos 336 6"); // pin
			add(positionSlider, "pos 28 26 , h 10!, width 119! "); // Position Slider
			add(rewindButton, "pos 156  24"); // Rewind
			add(fastForwardButton, "pos 173  24"); // Fast Forward
			add(prevButton, "pos 194  24"); // Previous
			add(nextButton, "pos 213  24"); // Next
			add(controlPanel, "pos 234 26"); // Elapsed | Remaining
			add(mainToggle, "pos 5 24"); // togglestop/play
			add(volumeButton, "pos 336 26"); // Compact Mode Toggle
			add(compactControls, "gap 3 , pos 193 24");
		}
		controlPanel.setOpaque(false);
		// Creates the dialog and places this panel in it, so playerDialog is non-null once
		// construction finishes.
		reattachToMainWindow();
		// Called last so that skinPanel runs over the finished component tree.
		updateUI();
	}

	
	/**
	 * Moves the active table's selection one row down (true) or up (false), wrapping at both ends.
	 * It then republishes the new row as a type 24 request so that switchSource plays it. Example:
	 * with 5 rows and row 4 selected, moving down selects row 0; from row 0, moving up selects row
	 * 4. Sources other than a TableView are ignored.
	 */
	void skipRow(boolean b) {
		if(switchingSource)
			return;
		if(activeSource instanceof TableView) {
			TableView sourceTable = (TableView) activeSource;
			int nextRow = sourceTable.getSelectedRow() + (b ? 1 : -1);
			int rowCount = sourceTable.getRowCount();
			// With one row, the next row is the same track. Clearing lastTrack stops switchSource
			// from treating the repeat as a hide request.
			if(rowCount == 1)
				lastTrack = null; // force reload
			if(nextRow >= rowCount) {
				nextRow = 0;
			} else if(nextRow < 0) {
				nextRow = rowCount-1;
			} 
			sourceTable.selectRow(nextRow);
			// The view index is converted to a model index before the track is fetched, so a
			// sorted or filtered table still yields the selected track.
			int realRow = sourceTable.convertRowIndexToModel(nextRow);
			Track3 track = sourceTable.getRow(realRow);
			PlayerStateBroadcaster.getInstance().publishState(new PlayerEvent(24, new PlayerPayload(track, (Component) sourceTable, realRow)));
		}
		
	}

	/**
	 * The volume toggle is updated only when it disagrees with the requested mode, and then
	 * through setSelectedSilently rather than setSelected.
	 */
	void setCompactMode(boolean b) {
		controlPanel.setVisible(!b);
		nextButton.setVisible(!b);
		prevButton.setVisible(!b);
		compactControls.setVisible(b);
		if(b != volumeButton.isSelected())
			volumeButton.setSelectedSilently(b, true);
	}

	/**
	 * Resets the no-motion timeout
	 */
	private void restartHideTimer() {
		// A one-shot 500 ms timer created on first use. Each call restarts the countdown, so
		// StopActionListener fires only after 500 ms pass without another call.
		if(hideTimer == null) {
			hideTimer = new Timer(500, new StopActionListener(this));
			hideTimer.setRepeats(false);
		}
		hideTimer.restart();
	}

	private void addComponentListeners() {
		Component[] comps = getComponents();
		for (Component component : comps) {
			component.addMouseListener(new MouseReleaseAdapter(this));
		}
	}

	/**
	 * Attaches the player window to the MainWindow 
	 */
	public void reattachToMainWindow() {
		JFrame w = MainWindow.getInstance();
		attachToFrame(w);
	}

	/**
	 * Any previous dialog is disposed before this panel moves into a new undecorated dialog owned
	 * by the given frame. Closing through the window system does nothing, so hidePlayer is how the
	 * dialog is hidden. The dialog is sized to the panel's preferred size.
	 */
	private void attachToFrame(JFrame w) {
		if(playerDialog != null)
			playerDialog.dispose();
		playerDialog = new JDialog(w);
		playerDialog.setName("PreviewPlayerFrame");
		playerDialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		playerDialog.setUndecorated(true);
		playerDialog.setBackground(ThemeManager.colorToggleBg);
		playerDialog.add(this);
		playerDialog.setSize(getPreferredSize());
	}

	public void stopPlayback() {
		// Does nothing unless a player exists and is running and not paused.
		if(player == null || !player.isRunningAndNotPaused())
			return;
		player.stopPlayback();
		player.releaseResources();
		resetPosition();
		playState = STATE_STOPPED;
		// Stopping the timer ends end-of-song polling. The loop waits in 1 ms steps until the
		// timer no longer reports running, and only then are the labels reset again.
		updateTimer.stop();
		while(updateTimer.isRunning()) {
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				logger.log(Level.WARNING,"",e);
			}
		}
		updateTimeDisplay(0,true);
		elapsedLabel.repaint();
		remainingLabel.repaint();
		// The play toggle is released, and a ShortcutButton source is deselected so it no longer
		// shows as playing.
		mainToggle.setSelectedSilently(false,true);
		if (activeSource instanceof ShortcutButton) {
			ShortcutButton source = (ShortcutButton) activeSource;
			source.setSelected(false);
		}
		repaintLater();
	}

	public Track3 getCurrentTrack() {
		return currentTrack;
	}

	public int getPlayState() {
		return playState;
	}

	public void setPlayState(int playState) {
		this.playState = playState;
	}

	public AudioPlayer getPlayer() {
		return player;
	}

	public SearchFaderBar getPositionSlider() {
		return positionSlider;
	}


	/**
	 * A missing table or a null row stops playback instead of playing.
	 */
	public void playRow(int rowIndex) {
		Track3 track = playlistTable != null ? playlistTable.getRow(rowIndex) : null;
		if(track != null) {
			playTrack(track);
		} else {
			stopPlayback();
		}
	}
	
	public void playFirstRow() {
		Track3[] rows = playlistTable != null ? playlistTable.getRows() : null;
		if(rows != null && rows.length > 0) {
			playTrack(rows[0]);
		} else {
			stopPlayback();
		}
	}
	
	/**
	 * autoStop true leaves the player paused and sets the loading state; false sets the playing
	 * state. The current track is also added to the playlist table when one is set.
	 */
	public void startPlayback(boolean autoStop) {
		updateTimer.start();
		player.setPaused(autoStop);
		if(autoStop) {
			playState = STATE_LOADING;
		} else {
			playState = STATE_PLAYING;
		}
		if(playlistTable != null)
			playlistTable.addRow(currentTrack);
	}

	
	/**
	 * Null requests are ignored. The play toggle is pressed first. A track different from the
	 * current one pauses the player and enters the loading state. The source is then loaded, the
	 * slider returns to 0, timer polling starts and playback begins, ending in the playing state.
	 * The title is refreshed later on the event thread.
	 */
	public void playTrack(Track3 track) {
		if(track == null)
			return;
		if(!mainToggle.isSelected())
			mainToggle.setSelected(true);
		if(currentTrack == null || !currentTrack.equals(track)) {
			player.setPaused(true);
			playState = STATE_LOADING;
			currentTrack = track;
		}
		currentTrack = track;
		SwingUtilities.invokeLater(new TitleUpdater(this));
		player.loadSource(currentTrack.getPath());
		positionSlider.setPosition(0);
		updateTimer.start();
		player.play();
		playState = STATE_PLAYING;
		repaintLater();
	}

	/**
	 * A request for the track already playing acts as a toggle and stops it. Any other track, or
	 * any request while stopped or loading, plays the target. In the playing state the target must
	 * be non-null, because equals is called on it.
	 */
	public void handleTrackRequest(Track3 target) {
		switch(playState) {
		// Stopped
		case STATE_STOPPED:
			// Just start playing
			playTrack(target);
			break;
		case STATE_PLAYING:
			// If changed, restart, otherwise stop
			if(!target.equals(currentTrack)) {
				playTrack(target);
			} else {
				stopPlayback();
			}
			break;
		case STATE_LOADING:
			playTrack(target);
			break;
		}		
	}

	@Override
	public void preferenceChange(PreferenceChangeEvent evt) {
		// Only the pp.soundcard key is acted on. The new card is set as both outputs before
		// applySoundcards is called.
		if(evt.getKey().equals("pp.soundcard")) {
			int soundCard = SystemPreferences.getInstance().getPreviewPlayerSoundcard();
			player.setMainSoundcard(soundCard);
			player.setMonitorSoundcard(soundCard);
			player.applySoundcards();
		}
	}

	protected void skinPanel() {
		if(skinManager == null) {
			logger.warning("No skin loaded!");
			return;
		}
		logger.info("Skinning PreviewPlayer...");
		SkinApplier.applyTo(skinManager.findElement("filearchive/previewplayer"), this);
	}

	@Override
	public void updateUI() {
		// The JPanel constructor calls updateUI while skinManager is still null, so skinning is
		// skipped until the field is set.
		super.updateUI();
		if(skinManager != null) {
			skinPanel();
		}
	}

	@Override
	public void playerStateChanged(PlayerEvent event) {
		// A type 24 event carries a PlayerPayload: with a sample it switches to that source,
		// otherwise the player hides. A type 27 event carries an optional Boolean, and the player
		// hides unless the pin is selected or the payload is true.
		if(event.getType() == 24) {
			PlayerPayload payload = (PlayerPayload) event.getPayload();
			if(payload != null && payload.getSample() != null) {
				switchSource(payload);
			} else {
				hidePlayer();
			}
		} else if(event.getType() == 27) {
			boolean pinOverrideState = false;
			if(event.getPayload() != null) {
				pinOverrideState = (Boolean) event.getPayload();
			}
			if(pinButton != null && !pinButton.isSelected() && !pinOverrideState) {
				hidePlayer();
			}
		}
	}

	/**
	 * When the previous source was a toggle button, it is deselected unless the new source is a
	 * button with the same numeric name. This case also sets switchingSource, which blocks
	 * skipRow. Both button names must parse as integers.
	 */
	private void switchSource(PlayerPayload payload) {
		if(activeSource != null && activeSource instanceof ThemedToggleButton) {
			if(payload.getSource() instanceof ThemedToggleButton) {
				
				int oldSource = Integer.valueOf(((ShortcutButton) activeSource).getName());
				
				int newSource = Integer.valueOf(((ShortcutButton) payload.getSource()).getName());
				if(newSource != oldSource) {
					((ShortcutButton) activeSource).setSelected(false);
				}
			} else {
				((ShortcutButton) activeSource).setSelected(false);
			}
			switchingSource = true;
		} else {
			switchingSource = false;
		}
		activeSource = payload.getSource();
		Track3 requestedTrack = null;
		if((requestedTrack = payload.getSample()) != null && activeSource != null) {
			// If the request comes from another window, the dialog is rebuilt as a child of that
			// window, which is cast to JFrame.
			Window w = SwingUtilities.getWindowAncestor((Component) activeSource);
			if(!w.equals(SwingUtilities.getWindowAncestor(playerDialog))) {
				if(playerDialog.getParent() != null)
					playerDialog.getParent().remove(playerDialog);
				attachToFrame((JFrame) w);
			}
			if(playerDialog.isVisible()) {
				// While playing, a repeat request for the last track from a table hides the
				// player, so choosing the same row twice turns the preview off. Otherwise a
				// visible, unpinned dialog moves to the payload location.
				if(player.isRunningAndNotPaused() && lastTrack != null && lastTrack.equals(payload.getSample()) && activeSource instanceof TableView) {
					hidePlayer();
				} else {
					if(!preferences.getPreviewPlayerPinState()) {
						playerDialog.setLocation(payload.getLocation());
					}
					playPayloadTrack(payload);
				}
			} else {
				// A hidden dialog starts playback first and then appears at the saved pinned
				// location or at the payload location.
				playPayloadTrack(payload);
				showWindowAt(payload);
			}
			focusPlaylist(true);
		}
	}

	private void playPayloadTrack(PlayerPayload payload) {
		// lastTrack is updated after the request is handled, so the next switchSource call can
		// recognise a repeat.
		Track3 sample = payload.getSample();
		handleTrackRequest(sample);
		lastTrack = sample;
	}
	
	/**
	 * Displays the player window at the target's location
	 * @param target
	 */
	private void showWindowAt(PlayerPayload target) {
		// A pinned player reopens at its saved location when one exists. On macOS the panel
		// background is made fully transparent. Elsewhere the dialog is clipped to a rectangle 2
		// px smaller than the dialog, with 10 px rounded corners. The owning window is then
		// brought to the front.
		if(pinButton.isSelected() && preferences.getLastPreviewPlayerLocation() != null) {
			playerDialog.setLocation(preferences.getLastPreviewPlayerLocation());
		} else {
			playerDialog.setLocation(target.getLocation());
		}
		if(Platform.isMacOs()) {
			setBackground(new Color(0,0,0,0));
		} else {
			WindowUtils.setComponentMask(playerDialog, new RoundRectangle2D.Double(0.0D, 0.0D, playerDialog.getWidth()-2, playerDialog.getHeight()-2, 10.0D, 10.0D));
		}
		playerDialog.setVisible(true);
		SwingUtilities.getWindowAncestor(playerDialog).toFront();
	}

	public void hidePlayer() {
		// Does nothing until both the dialog and the player exist. Otherwise it stops running
		// playback before hiding the dialog, then saves the compact controls' state.
		if(playerDialog == null || player == null)
			return;
		if(player.isRunningAndNotPaused()) {
			stopPlayback();
		}
		playerDialog.setVisible(false);
		if(compactControls != null)
			compactControls.saveState();
	}

	public TableView getActivePlaylist() {
		if(activeSource instanceof TableView)
			return (TableView) activeSource;
		return null;
	}

	public int getPendingRow() {
		return pendingRow;
	}

	public Track3 getLastTrack() {
		return lastTrack;
	}

	public void restoreState() {
		// Selecting the pin fires PinItemListener, which stores the pin state again and saves the
		// location only if the dialog is already visible.
		if(preferences.getPreviewPlayerPinState()) {
			pinButton.setSelected(true);
		}
		if(playerDialog != null && preferences.getLastPreviewPlayerLocation() != null)
			playerDialog.setLocation(preferences.getLastPreviewPlayerLocation());
		if(compactControls != null)
			compactControls.readState();
	}

	/**
	 * Row selection is skipped for TrackTable instances, which only receive focus.
	 */
	private void focusPlaylist(boolean relative) {
		if(playlistTable == null && focusRow == -1)
			return;
		playlistTable.requestFocus();
		if(relative && !(playlistTable instanceof TrackTable)) {
			playlistTable.selectRow(focusRow);
		}
	}
	private void repaintLater() {
		// Defers the refresh task to the event dispatch queue.
		SwingUtilities.invokeLater(new PreviewRefreshTask(this));
	}


	public PreviewVolumeSlider getCompactControls() {
		return compactControls;
	}

	public boolean isWindowVisible() {
		return playerDialog != null && playerDialog.isVisible();
	}

	public SkinnableButton getRewindButton() {
		return rewindButton;
	}

	public SkinnableButton getFastForwardButton() {
		return fastForwardButton;
	}
	public boolean isSwitchingSource() {
		return switchingSource;
	}

	/** Starts (true) or stops the preview. */
	static void setPlaying(PreviewPlayerPanel panel, boolean playing) {
		if (playing) {
			panel.startPlayback(false);
		} else {
			panel.stopPlayback();
		}
	}

	/** Shows the play toggle pressed or released. */
	public void setPlayButtonState(boolean on) {
		mainToggle.setSelected(on);
	}
}
