/*
 * Builds a small borderless, always-on-top window showing the current and next tracks with their
 * times, plus transport, tray and full-view buttons. The constructor measures the default screen,
 * lays components out absolutely, applies the mini-mode skin, attaches the click and drag
 * listeners and creates a refresh timer. Every setVisible call starts that timer, and showing the
 * window also registers it with the player-state broadcaster. Player events of type 1 fill the
 * current-track row and set the player the timer reads, while type 0 fills the next-track row.
 * Dispose stops the timer, unregisters the listener and clears the active window.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.Timer;

import org.jdom.Element;

public class MiniModeWindow extends JWindow implements PlayerStateListener {

	private SystemPreferences prefs;
	/**
	 * Distance in pixels within which a dragged window edge jumps to the matching screen edge;
	 * read by the drag listener.
	 */
	int snapDistance = 15;

	// Constructor
	public MiniModeWindow() {
		skinManager = SkinManager.getInstance();

		prefs = SystemPreferences.getInstance();

		toggleButton.setSelected(true);

		GraphicsConfiguration graphicsConfig = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();
		// get screen and insetts to compute window position
		screenInsets = Toolkit.getDefaultToolkit().getScreenInsets(graphicsConfig);

		screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// Only the bottom inset is removed, so bottom snapping keeps the window above a bottom
		// taskbar; e.g. a height of 1080 with a 40 inset gives 1040.
		screenSize.height -= screenInsets.bottom;

		Rectangle mainWindowBounds = new Rectangle();

		setName("MiniMode");

		// This starting size holds only until applySkin resizes the window to the skin's
		// background image.
		this.setBounds(0, 0, 500, 65);
		this.setBackground(Color.black);

		// always on top
		this.setAlwaysOnTop(true);

		// Components must exist before applySkin runs, because it moves the time labels and sets
		// the background label's icon.
		initComponents();
		applySkin();

		// double click, dragging and snapping on screen edges
		this.addMouseListener(new MiniModeMouseListener(this));
		// The press handler stores dragOffset, which this motion listener reads, so dragging needs
		// both listeners.
		this.addMouseMotionListener(new MiniModeDragListener(this));

		// create the refresh timer with a 100 ms interval
		this.setRefreshInterval(100);

		this.setLocationRelativeTo(null);
		// Centres the window horizontally, then pins it to the top edge of the screen.
		this.setLocation(this.getLocation().x, 0);
	}

	public AudioPlayer getPlayer() {
		return player;
	}

	public SoundPlayer getPlayerState() {
		return currentState;
	}

	// ********************************************
	// ************** private ********************
	// ********************************************

	// Transport controls
	private CueButton2 volumeControl;
	private PlayButton4 progressControl;

	public CueButton2 getVolumeControl() {
		return volumeControl;
	}

	public PlayButton4 getProgressControl() {
		return progressControl;
	}

	/**
	 * Adds the progress and volume controls, each given this window, and the previous and next
	 * buttons, whose listeners call onPreviousClicked and onNextClicked.
	 */
	private void addTransportControls() {
		progressControl = new PlayButton4(this);
		add(progressControl);

		volumeControl = new CueButton2(this);
		add(volumeControl);
		// Previous and Next Buttons:
		SkinnableButton prevBtn = new SkinnableButton();
		prevBtn.skinIt("minimode,button", "tbw");
		prevBtn.addActionListener(new PreviousButtonListener(this));
		add(prevBtn);

		SkinnableButton nextBtn = new SkinnableButton();
		nextBtn.skinIt("minimode,button", "tfw");
		nextBtn.addActionListener(new NextButtonListener(this));
		add(nextBtn);
	}

	/**
	 * Builds a transparent null-layout panel with two rows: the current track and its time on top,
	 * the next track and its time below, each row marked by a small icon. Child coordinates are
	 * relative to the panel, which itself sits at (5,6).
	 */
	private JPanel createInfoPanel() {
		JPanel panel = new JPanel(null);
		panel.setBounds(5, 6, 412, 53);
		panel.setOpaque(false);

		Font boldFont = new JLabel().getFont().deriveFont(Font.BOLD, 14f);

		currentTrackLabel = new ScrollingTextPanel();
		currentTrackLabel.setBounds(20, 7, 295, 40);
		currentTrackLabel.setForeground(Color.BLACK);
		currentTrackLabel.setFont(boldFont);
		panel.add(currentTrackLabel);

		currentTimeLabel = new TextLabel();
		// Clicking the current time flips countdown mode.
		currentTimeLabel.addMouseListener(new CountdownToggleListener(this));
		currentTimeLabel.setBounds(341, 1, 70, 30);
		currentTimeLabel.setFont(boldFont);
		panel.add(currentTimeLabel);

		nextTrackLabel = new ScrollingTextPanel();
		nextTrackLabel.setBounds(20, 35, 305, 40);
		nextTrackLabel.setForeground(Color.BLACK);
		panel.add(nextTrackLabel);

		nextTimeLabel = new TextLabel();
		nextTimeLabel.setBounds(353, 22, 85, 40);
		// The next-track time uses the next-track label's plain font rather than the bold one.
		nextTimeLabel.setFont(nextTrackLabel.getFont());
		panel.add(nextTimeLabel);

		JLabel iconPlaying = new JLabel(new ImageIcon(getClass().getResource("/res/pics/minimode/mm_icon_playing.png")));
		iconPlaying.setBounds(6, 9, 11, 12);
		panel.add(iconPlaying);

		JLabel iconWaiting = new JLabel(new ImageIcon(getClass().getResource("/res/pics/minimode/mm_icon_waiting.png")));
		iconWaiting.setBounds(7, 36, 7, 10);
		panel.add(iconWaiting);

		return panel;
	}

	/**
	 * The window uses absolute positioning. The background label is added last, so it sits below
	 * every other component in the z-order.
	 */
	private void initComponents() {
		setLayout(null);
		add(createInfoPanel());

		addTransportControls();

		SkinnableButton trayBtn = new SkinnableButton();
		trayBtn.skinIt("minimode,button", "tray");
		trayBtn.addActionListener(new TrayButtonListener(this));
		add(trayBtn);

		SkinnableButton fullBtn = new SkinnableButton();
		fullBtn.skinIt("minimode,button", "full");
		fullBtn.addActionListener(new FullButtonListener(this));
		add(fullBtn);

		backgroundLabel = new JLabel();
		backgroundLabel.setBackground(Color.RED);
		backgroundLabel.setOpaque(true);
		add(backgroundLabel);
	}

	// Load and apply MiniMode skin.
	protected void applySkin() {
		// Reads the skin's minimode element. Its background image sets the size of both the label
		// and the window. The time1 and time2 labels under display give the position, font size
		// and colour of the two time labels.
		URL backgroundImgUrl;
		Element miniModeElement;
		Element bgImgElement;

		// Don't do anything if no skin was loaded!
		if (skinManager == null) {
			logger.warning("No skin loaded!");
			return;
		}

		logger.info("Creating MiniMode Skin...");

		try {
			miniModeElement = skinManager.findElement("minimode");

			// Add the background image
			bgImgElement = miniModeElement.getChild("background");
			// A missing background element leaves both the label and the window at their current
			// size.
			if (bgImgElement != null) {
				backgroundImgUrl = skinManager.buildJarUrl(bgImgElement.getAttributeValue("img"));
				backgroundIcon = new ImageIcon(backgroundImgUrl);
				backgroundLabel.setIcon(backgroundIcon); // background is a JLabel
				backgroundLabel.setSize(backgroundIcon.getIconWidth(), backgroundIcon.getIconHeight());
				setSize(backgroundIcon.getIconWidth(), backgroundIcon.getIconHeight());
			}

			if (miniModeElement.getChild("display") != null) {
				Element curTrackElement = skinManager.findElement("minimode/display/label[@id='time1']");
				currentTimeLabel.setLocation(Integer.valueOf(curTrackElement.getAttributeValue("x")).intValue(), Integer.valueOf(curTrackElement
						.getAttributeValue("y")).intValue());
				currentTimeLabel.setFont(currentTimeLabel.getFont().deriveFont(curTrackElement.getAttribute("fontsize").getFloatValue()));
				// Integer.decode accepts forms such as 0xRRGGBB or #RRGGBB; the Color(int)
				// constructor ignores the top byte, so the colour is always opaque.
				Color currentTimeColor = new Color(Integer.decode(curTrackElement.getAttributeValue("color")).intValue());
				currentTimeLabel.setForeground(currentTimeColor);

				Element nextTrackElement = skinManager.findElement("minimode/display/label[@id='time2']");
				nextTimeLabel.setLocation(Integer.valueOf(nextTrackElement.getAttributeValue("x")).intValue(), Integer.valueOf(nextTrackElement.getAttributeValue("y"))
						.intValue());
				nextTimeLabel.setFont(nextTimeLabel.getFont().deriveFont(nextTrackElement.getAttribute("fontsize").getFloatValue()));
				Color nextTimeColor = new Color(Integer.decode(nextTrackElement.getAttributeValue("color")).intValue());
				nextTimeLabel.setForeground(nextTimeColor);
			}
		} catch (Exception e) {
			// Any failure, such as a null minimode element, a missing attribute or a non-numeric
			// value, stops the remaining steps; steps already done stay applied.
			logger.log(Level.WARNING, "Skin is corrupt! Couldn't load minimode background image path.", e);
		}
	}

	/**
	 * Reapplies the skin to the existing components, so the time labels and the background change
	 * in place.
	 */
	public void reloadSkin() {
		if (skinManager != null) {
			applySkin();
		}
	}

	final void onPreviousClicked() {

	}

	final void onNextClicked() {

	}

	@Override
	public void dispose() {
		// Stopping the timer ends the ticks that read the player; the listener removal mirrors the
		// registration made by setVisible(true).
		refreshTimer.stop();
		PlayerStateBroadcaster.getInstance().removeListener(this);
		WindowManager.getInstance().clearActiveWindow();
		super.dispose();
	}

	/**
	 * Gives the listeners this window as a JWindow for converting points to screen coordinates.
	 */
	final JWindow asWindow() {
		return this;
	}

	private TextLabel currentTimeLabel, nextTimeLabel;
	private ScrollingTextPanel currentTrackLabel, nextTrackLabel;

	private Timer refreshTimer;
	private AudioPlayer player;
	private ColoredCheckBox toggleButton = new ColoredCheckBox();

	private SoundPlayer currentState;
	/**
	 * False shows the remaining time with a leading minus and true shows the elapsed time; clicks
	 * on the current time label flip it.
	 */
	boolean countdownMode = false;

	// *****************************************************
	// * Player State Listener implementation *
	// *****************************************************

	public void playerStateChanged(PlayerEvent stateEvent) {
		// Type 1 events carry the current sound player: its track fills the top row and its model
		// becomes the player that the timer ticks read. Until such an event arrives, player stays
		// null.
		if (stateEvent.getType() == 1) {
			currentState = stateEvent.getSoundPlayer();
			player = currentState.getModel();
			Track3 track = currentState.getTrack();
			if (track != null) {
				currentTrackLabel.setText(track.getArtist() + " - " + track.getTitle());
				currentTimeLabel.setText(track.getDurationText());
			} else {
				currentTrackLabel.setText(null);
				currentTimeLabel.setText("");
			}
		}

		// Type 0 events describe the next track and change only the bottom row, leaving the
		// current player as it was.
		if (stateEvent.getType() == 0) {
			Track3 track = stateEvent.getSoundPlayer().getTrack();
			if (track != null) {
				nextTrackLabel.setText(track.getArtist() + " - " + track.getTitle());
				nextTimeLabel.setText(track.getDurationText());
			} else {
				nextTrackLabel.setText(null);
				nextTimeLabel.setText("");
			}
		}
	}

	/**
	 * The third field is hundredths of a second and minutes are not wrapped at 60. Example in
	 * remaining mode: a length of 200000 ms and 65430 ms elapsed leave 134570 ms, shown as "-
	 * 02:14:57".
	 */
	public void updateTimeDisplay(long millis) {
		String time;

		if (!countdownMode) {
			long playlen = this.player.getLengthMillis();
			time = String.format("- %02d:%02d:%02d", (playlen - millis) / 1000 / 60, (playlen - millis) / 1000 % 60, (playlen - millis) / 10 % 100);
		} else {
			time = String.format(" %02d:%02d:%02d", millis / 1000 / 60, millis / 1000 % 60, millis / 10 % 100);
		}

		currentTimeLabel.setText(time);
	}

	/**
	 * Called on every timer tick; redraws the time and returns true only when the elapsed time
	 * exactly equals the track length.
	 */
	public boolean refreshTimeAndCheckEnd() {
		long millis = this.player.getTimeElapsed();
		long playlen = this.player.getLengthMillis();

		updateTimeDisplay(millis);
		return millis == playlen; // playback ends
	}

	/**
	 * Disposes this window, which stops its timer and listener, before showing the main window and
	 * bringing it to the front.
	 */
	public void restoreMainWindow() {
		dispose();
		// Show main window
		MainWindow.getInstance().setVisible(true);
		MainWindow.getInstance().toFront();
	}

	public void setRefreshInterval(int interval) {
		// A zero initial delay makes the first refresh run as soon as start is called, not one
		// interval later.
		refreshTimer = new Timer(interval, new RefreshTimerListener(this));
		refreshTimer.setInitialDelay(0);
	}

	@Override
	public void setVisible(boolean visible) {
		// Sets this as the active window on every call, whether showing or hiding.
		WindowManager.getInstance().setActiveWindow(this);
		// update window size if it doesn't match the background image
		if (backgroundIcon != null && ((getWidth() != backgroundIcon.getIconWidth()) || (getHeight() != backgroundIcon.getIconHeight()))) {
			setSize(backgroundIcon.getIconWidth(), backgroundIcon.getIconHeight());
		}
		// listen for player updates only while visible

		if (visible) {
			try {
				// Registers with priority 0; a PriorityException is only printed, and the window
				// is still shown.
				PlayerStateBroadcaster.getInstance().addListener(this, 0);
			} catch (PriorityException ex) {
				ex.printStackTrace();
			}
		} else {
			PlayerStateBroadcaster.getInstance().removeListener(this);
		}
		// The timer starts whether the window is shown or hidden, so ticks continue until dispose
		// stops it.
		refreshTimer.start();
		super.setVisible(visible);
	}

	/**
	 * Standalone entry point that applies the theme and then shows a mini-mode window.
	 */
	public static void main(String[] args) {
		ThemeManager.getInstance().applySkin();
		new MiniModeWindow().setVisible(true);
	}

	private SkinManager skinManager;
	private Logger logger = Logger.getLogger(this.getClass().getName());
	private JLabel backgroundLabel;
	private ImageIcon backgroundIcon;

	private Insets screenInsets;

	/**
	 * Pointer position inside the window at the last press, in window coordinates; the mouse
	 * listener sets it and the drag listener reads it.
	 */
	Point dragOffset;
	/**
	 * Screen size minus the bottom inset; the drag listener snaps to its bottom and right edges.
	 */
	Dimension screenSize;
	private Point pointerOrigin;
}
