/*
 * Builds the main toolbar: mode buttons (archive with its arrow, mixer, master, and iTunes and VST
 * where available), the playlists and waitlist view buttons, a waveform toggle, a register label,
 * preferences and a clock, placed in MigLayout cells. setMode is the central path: it stores the
 * main mode and the waitlist flag in SystemPreferences, recomputes the playlist key, selects the
 * matching buttons and tells the MainPanel which layout to show, then reapplies the file archive
 * layout and the window configs. The mode buttons share one ButtonGroup and the view buttons
 * another, so each group keeps at most one selection. The small listener classes call back into
 * setMainMode, showMainMode and showWaitlistMode. modeRefreshing, set only by reapplyMainMode,
 * suppresses pausing, window refresh and the state event.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.net.URL;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.UIManager;

import model.PlayerNative;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.AlphaPainter;
import org.jdesktop.swingx.painter.ImagePainter;
import org.jdesktop.swingx.painter.Painter;
import org.jdesktop.swingx.painter.RectanglePainter;

public class MainModeToolbar extends JXPanel {
    /**
     * Stays null until getInstance(MainPanel) first runs.
     */
    private static MainModeToolbar instance = null;

    /**
     * Playlist storage keys, one per view (waitlist or playlists) and main mode; updatePlaylistKey
     * picks among them.
     */
    private static final String WAITLIST_FILEARCHIVE_KEY = "waitlist_filearchive";
    private static final String WAITLIST_MIXER_KEY = "waitlist_mixer";
    private static final String WAITLIST_MASTER_EFFECTS_KEY = "waitlist_master_effects";
    private static final String WAITLIST_EXTERNAL_ITUNES_KEY = "waitlist_external_itunes";
    private static final String WAITLIST_EXTERNAL_VST_KEY = "waitlist_external_vst";

    private static final String PLAYLISTS_FILEARCHIVE_KEY = "playlists_filearchive";
    private static final String PLAYLISTS_MIXER_KEY = "playlists_mixer";
    private static final String PLAYLISTS_MASTER_EFFECTS_KEY = "playlists_master_effects";
    private static final String PLAYLISTS_EXTERNAL_ITUNES_KEY = "playlists_external_itunes";
    private static final String PLAYLISTS_EXTERNAL_VST_KEY = "playlists_external_vst";

    /**
     * Starts as the playlists/mixer key; if set to null, getPlaylistKey recomputes it from
     * preferences.
     */
    private String playlistKey = PLAYLISTS_MIXER_KEY;

    private Logger logger = Logger.getLogger(getClass().getName());

    private MainPanel modeController;
    private Image image;
    private Rectangle2D bounds = new Rectangle2D.Double(0, 0, 135, 50);

    /**
     * Package-private so the listener classes in this package can read them directly.
     */
    ColoredCheckBox archiveButton;
    ColoredCheckBox archiveArrowButton;
    private ColoredCheckBox masterButton;

    private ColoredCheckBox mixerButton;

    private ColoredCheckBox itunesButton;
    private ColoredCheckBox vstButton;
    private ButtonGroup modeGroup;
    private Translator layoutConfig;

    ColoredCheckBox preferencesButton;
    /** The preferences button, which also opens the tool switch menu. */
    ColoredCheckBox btnToolSwitchMenu;
    ColoredCheckBox waveformButton;
    SkinManager skin;
    private TextLabel registerButton;

    Point origin = new Point(0, 0);
    private SystemPreferences preferences;

    /**
     * True only while reapplyMainMode runs; setMode then skips pausing playback, refreshing
     * visible windows and publishing the state event.
     */
    private boolean modeRefreshing = false;

    private ColoredCheckBox playlistsButton;
    private ColoredCheckBox waitlistButton;
    private ButtonGroup waitlistGroup;

    /**
     * Returns null until the overload taking a MainPanel has created the instance.
     */
    public static synchronized MainModeToolbar getInstance() {
        return instance;
    }

    /**
     * The argument is used only on the first call; later calls return the existing toolbar and
     * ignore it.
     */
    public static synchronized MainModeToolbar getInstance(MainPanel mainPanel) {
        if (instance == null) {
            instance = new MainModeToolbar(mainPanel);
        }
        return instance;
    }

    /**
     * The collaborators must be set before buildComponents, because the init methods read
     * layoutConfig and preferences.
     */
    private MainModeToolbar(MainPanel modeController) {
        this.modeController = modeController;
        layoutConfig = Translator.getInstance();
        skin = SkinManager.getInstance();
        preferences = SystemPreferences.getInstance();
        buildComponents();

        // Runs after the buttons exist, since it reads masterButton and mixerButton.
        selectMixerIfMasterHidden();
    }

    private void buildComponents() {
        // Background first; modeGroup must exist before the init methods below add buttons to it.
        applyBackground();

        modeGroup = new ButtonGroup();

        ActionButton logoButton = new ActionButton(new ImageIcon(getClass().getResource("/res/pics/main/um3_logo.png")));
        logoButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        logoButton.setIsSkinnedButton();

        // Clicking the logo shows the startup splash window.
        logoButton.addActionListener(new PlayerWindowAction(this));
        logoButton.setOpaque(false);
        logoButton.setFocusPainted(false);

        // All buttons must be created here before the add calls below; initMixerButton also
        // creates waveformButton.
        initMixerButton();
        initArchiveButtons();
        initPlaylistButtons();
        initMasterButton();
        initPreferencesButton();

        initRegisterButton();
        initItunesButton();
        initVstButton();

        SmallGrayLabel viewLabel = new SmallGrayLabel(this, layoutConfig.getText("toolswitchpanel/label[@id='view']"));
        SmallGrayCaption modeLabel = new SmallGrayCaption(this, layoutConfig.getText("toolswitchpanel/label[@id='mode']"));

        ClockFace clockFace = new ClockFace();
        clockFace.setOpaque(false);
        clockFace.setInset(5);
        clockFace.setClockFont(UIManager.getFont("Label.font").deriveFont(Font.BOLD, 11.5f));
        clockFace.setTextColor(new Color(0xEEEEEE));
        clockFace.setDisplayStyle(1);

        // The clock's warning is enabled and shown only in demo builds.
        if (FeatureFlags.isDemo()) {
            clockFace.setWarningEnabled(true);
            clockFace.setWarningVisible(true);
        } else {
            clockFace.setWarningEnabled(false);
            clockFace.setWarningVisible(false);
        }

        // Wraps the clock in a dark rounded rectangle drawn at 20% opacity.
        JXPanel panel = new JXPanel(new MigLayout("ins 3 5 3 5", "", ""));
        panel.setOpaque(false);
        RectanglePainter painter = new RectanglePainter(new Color(0x222222), Color.black);
        painter.setRoundWidth(8);
        painter.setRoundHeight(8);
        painter.setRounded(true);
        AlphaPainter alphaPainter = new AlphaPainter();
        alphaPainter.setAlpha(0.2f);
        alphaPainter.setPainters(new Painter[]{painter});
        panel.setBackgroundPainter(alphaPainter);
        panel.add(clockFace);

        // Twelve columns: forced zero gaps butt the archive, arrow, iTunes/VST, mixer and master
        // buttons together, a gap of at least 30 comes before the view label, and "push[]push"
        // centers the single row vertically.
        setLayout(new MigLayout("flowx, insets 0 5 0 10", "[]push[]6[]0![]0![]0![]0![]30::[]6![]0![]push[][]", "push[]push"));
        add(logoButton, "cell 0 0");
        add(modeLabel, "cell 1 0");
        add(archiveButton, "cell 2 0");
        add(archiveArrowButton, "cell 3 0, gap 0 0 0 0");

        // The iTunes and VST buttons share cell 4 and flow side by side; each is added only if it
        // was created.
        if (itunesButton != null) {
            add(itunesButton, "cell 4 0");
        }

        if (PlayerNative.isVSTSupported() && vstButton != null) {
            add(vstButton, "cell 4 0");
        }

        add(mixerButton, "cell 5 0");
        if (masterButton != null) {
            add(masterButton, "cell 6 0");
        }
        add(viewLabel, "cell 7 0");
        add(playlistsButton, "cell 8 0");
        add(waitlistButton, "cell 9 0");
        // The waveform toggle shares cell 9 with the waitlist button, 6 pixels to its right.
        add(waveformButton, "cell 9 0, gapleft 6");
        add(registerButton, "cell 10 0");
        add(preferencesButton, "cell 10 0");
        add(panel, "cell 11 0, grow 0, shrink, growy 0, shrinky, gapleft 6");

        // Must come after initRegisterButton, which creates the label it toggles.
        updateRegisterVisibility();
    }

    private void initItunesButton() {
        // Otherwise itunesButton stays null, which is why buildComponents checks it before adding.
        if (ITunesCanvas.isAvailable()) {
            itunesButton = createToolButton("iTunes", "toolswitchpanel/jbutton[@id='mixer']");
            layoutConfig.applyText(itunesButton, "toolswitchpanel/jbutton[@id='itunes']");
            itunesButton.addItemListener(new ITunesModeListener(this));
            modeGroup.add(itunesButton);
        }
    }

    private void initVstButton() {
        // The VST button exists only when both the platform and the native player support VST;
        // otherwise it stays null.
        if (Platform.isVstPlatform() && PlayerNative.isVSTSupported()) {
            vstButton = createToolButton("VST", "toolswitchpanel/jbutton[@id='mixer']");
            layoutConfig.applyText(vstButton, "toolswitchpanel/jbutton[@id='itunes']");
            vstButton.addItemListener(new VstModeListener(this));
            modeGroup.add(vstButton);
        }
    }

    private void initMixerButton() {
        // The waveform toggle starts from the stored preference and is kept in sync by
        // PreferenceToggleListener.
        waveformButton = new TexturedButton(this, "Waveform");
        waveformButton.setOpaque(false);
        waveformButton.setSelected(preferences.gui_isWaveformEnabled());
        waveformButton.addItemListener(new PreferenceToggleListener(this));

        mixerButton = createToolButton("Mixer", "toolswitchpanel/jbutton[@id='mixer']");
        layoutConfig.applyText(mixerButton, "toolswitchpanel/jbutton[@id='mixer']");
        mixerButton.setGroup("Alt+F1");
        mixerButton.setToolTipText(Translator.getInstance().getText("toolswitchpanel/jbutton[@id='mixer']/tt"));
        mixerButton.addItemListener(new MixerModeListener(this));
        modeGroup.add(mixerButton);
    }

    /**
     * Shared styling for every toolbar button: white headline font, not focusable, transparent,
     * rollover on.
     */
    private ColoredCheckBox createToolButton(String text, String configKey) {
        ColoredCheckBox button = new ConfiguredButton(this, text, configKey);
        button.setForeground(Color.white);
        button.setFont(ThemeManager.getInstance().fontHeadline);
        button.setFocusable(false);
        button.setOpaque(false);
        button.setRolloverEnabled(true);
        return button;
    }

    private void initArchiveButtons() {
        archiveButton = createToolButton("Archive", "toolswitchpanel/jbutton[@id='archive']");
        layoutConfig.applyText(archiveButton, "toolswitchpanel/jbutton[@id='archive']");

        archiveButton.setGroup("Alt+F2");
        archiveButton.setToolTipText(Translator.getInstance().getText("toolswitchpanel/jbutton[@id='archive']/tt"));
        // The item listener syncs the arrow and switches the mode on selection; the action
        // listener raises an undocked archive frame.
        archiveButton.addItemListener(new ArchiveItemListener(this));
        archiveButton.addActionListener(new ArchiveActionListener(this));
        modeGroup.add(archiveButton);

        // The arrow button is not in modeGroup; its selection follows the archive button through
        // ArchiveItemListener and ArchiveArrowItemListener, its mouse listener opens the debug
        // console and its action listener shows the archive popup.
        archiveArrowButton = createToolButton("", "toolswitchpanel/jbutton[@id='archive_arrow']");
        archiveArrowButton.addItemListener(new ArchiveArrowItemListener(this));
        archiveArrowButton.addMouseListener(new ArchiveArrowMouseListener(this));
        archiveArrowButton.addActionListener(new ArchiveArrowActionListener(this));
    }

    private void initPlaylistButtons() {
        // waitlistGroup keeps the playlists and waitlist buttons mutually exclusive; their action
        // listeners call showMainMode and showWaitlistMode.
        waitlistGroup = new ButtonGroup();
        playlistsButton = createToolButton("2-Playlists", "toolswitchpanel/jbutton[@id='playlists']");
        playlistsButton.addActionListener(new PlaylistsActionListener(this));
        waitlistGroup.add(playlistsButton);
        playlistsButton.setToolTipText(Translator.getInstance().getText("toolswitchpanel/jbutton[@id='playlists']/tt"));

        waitlistButton = createToolButton("Waitlist", "toolswitchpanel/jbutton[@id='waitlist']");
        waitlistButton.setToolTipText(Translator.getInstance().getText("toolswitchpanel/jbutton[@id='waitlist']/tt"));
        waitlistButton.addActionListener(new WaitlistActionListener(this));
        waitlistGroup.add(playlistsButton);
        waitlistGroup.add(waitlistButton);
    }

    /**
     * Keeps the stored main mode and switches to the playlists view.
     */
    public void showMainMode() {
        setMode(preferences.gui_getMainMode(), false);
    }

    public void showWaitlistMode() {
        setMode(preferences.gui_getMainMode(), true);
    }

    /**
     * Keeps the current view and changes only the main mode.
     */
    public void setMainMode(MainMode mainMode) {
        setMode(mainMode, preferences.isWaitlistMode());
    }

    public void setMode(MainMode mainMode, boolean newWaitlistMode) {
        // A user-driven switch pauses playback and refreshes visible windows first; a refresh
        // skips both.
        if (!modeRefreshing) {
            MainWindow.getInstance().pausePlayback();
            WindowConfigRegistry.getInstance().refreshVisible();
        }

        boolean waitlistModeChanged = false;
        // Compared before the preference is overwritten; e.g. stored false and requested true
        // gives true, which is passed on to the MainPanel.
        if (preferences.isWaitlistMode() != newWaitlistMode) {
            waitlistModeChanged = true;
        }
        preferences.g_setMainMode(mainMode);
        preferences.setWaitlistMode(newWaitlistMode);

        // Only when switching to the waitlist view is an undocked archive passed to
        // setFileArchiveUndocked(false); the playlists view leaves it alone.
        if (!MainWindow.getInstance().getContentPanel().isFileArchiveDocked() && newWaitlistMode) {
            MainWindow.getInstance().getContentPanel().setFileArchiveUndocked(false);
        }

        // Playback is stopped on every call, refresh or not.
        MainWindow.getInstance().stopPlayback();

        // e.g. MAINMODE_MIXER in the waitlist view gives "waitlist_mixer".
        updatePlaylistKey(mainMode, newWaitlistMode);

        // Reads back the flag just stored, so this follows newWaitlistMode.
        if (preferences.isWaitlistMode()) {
            if (!waitlistButton.isSelected()) {
                waitlistButton.setSelectedNotifying(true, true);
            }

            // Each branch selects the mode's button and asks the MainPanel for the waitlist
            // variant of that layout; any mode not matched, including MAINMODE_MIXER, falls to the
            // mixer branch.
            modeController.updateWaitlistLayout(modeRefreshing, waitlistModeChanged);
            if (mainMode.equals(MainMode.MAINMODE_FILEARCHIVE)) {
                archiveButton.setSelectedNotifying(true, true);
                modeController.switchToFileArchive(modeRefreshing);
            } else if (mainMode.equals(MainMode.MAINMODE_MASTER_EFFECTS)) {
                masterButton.setSelectedNotifying(true, true);
                modeController.switchToMasterEffects(modeRefreshing);
            } else if (mainMode.equals(MainMode.MAINMODE_EXTERNAL_ITUNES)) {
                itunesButton.setSelectedNotifying(true, true);
                modeController.switchToExternalFileArchive(modeRefreshing);
            } else if (mainMode.equals(MainMode.MAINMODE_EXTERNAL_VST)) {
                // Without VST support this mode selects no button and switches no layout.
                if (PlayerNative.isVSTSupported()) {
                    vstButton.setSelectedNotifying(true, true);
                    modeController.switchToVstFileArchive(modeRefreshing);
                }
            } else {
                mixerButton.setSelectedNotifying(true, true);
                modeController.switchToMixer(modeRefreshing);
            }
        } else {
            // The playlists view uses the solo and external variants of the same switches.
            if (!playlistsButton.isSelected()) {
                playlistsButton.setSelectedNotifying(true, true);
            }

            modeController.updatePlaylistVisibility(modeRefreshing, waitlistModeChanged);
            if (mainMode.equals(MainMode.MAINMODE_FILEARCHIVE)) {
                archiveButton.setSelectedNotifying(true, true);
                modeController.switchToFileArchiveSolo(modeRefreshing);
            } else if (mainMode.equals(MainMode.MAINMODE_MASTER_EFFECTS)) {
                masterButton.setSelectedNotifying(true, true);
                modeController.switchToMasterEffectsSolo(modeRefreshing);
            } else if (mainMode.equals(MainMode.MAINMODE_EXTERNAL_ITUNES)) {
                itunesButton.setSelectedNotifying(true, true);
                modeController.switchToExternalItunes(modeRefreshing);
            } else if (mainMode.equals(MainMode.MAINMODE_EXTERNAL_VST)) {
                if (PlayerNative.isVSTSupported()) {
                    vstButton.setSelectedNotifying(true, true);
                    modeController.switchToExternalVst(modeRefreshing);
                }
            } else {
                mixerButton.setSelectedNotifying(true, true);
                modeController.switchToMixerSolo(modeRefreshing);
            }
        }

        // After either branch, the archive panel's layout and side-panel visibility are reapplied
        // from preferences.
        FilearchivePanel filearchive = FilearchivePanel.getInstance();
        filearchive.restoreLayout();
        filearchive.setLeftPanelVisible(preferences.gui_isShowFALeftPanel());
        filearchive.setRightPanelVisible(preferences.gui_isShowFARightPanel());

        if (!modeRefreshing) {
            // Published only on a user-driven change, so the Boolean payload here is always false.
            PlayerStateBroadcaster.getInstance().publishState(new PlayerEvent(27, Boolean.valueOf(modeRefreshing)));
        }

        // Window configs are applied last, after the layout switch.
        WindowConfigRegistry.getInstance().applyAll();
    }

    private void initMasterButton() {
        masterButton = createToolButton("Master", "toolswitchpanel/jbutton[@id='master']");
        masterButton.setGroup("Alt+F3");
        masterButton.setToolTipText(Translator.getInstance().getText("toolswitchpanel/jbutton[@id='master']/tt"));
        masterButton.addItemListener(new MasterEffectsListener(this));
        modeGroup.add(masterButton);
    }

    private void initPreferencesButton() {
        // The same object is also exposed as btnToolSwitchMenu; a right-click listener and a popup
        // item listener are attached.
        preferencesButton = createToolButton("Preferences", "toolswitchpanel/jbutton[@id='preferences']");
        btnToolSwitchMenu = preferencesButton;
        layoutConfig.applyText(preferencesButton, "toolswitchpanel/jbutton[@id='preferences']");
        preferencesButton.addMouseListener(new RightClickMenuListener(this));
        preferencesButton.addItemListener(new PopupShowListener(this));
        String tooltip = Translator.getInstance().getText("toolswitchpanel/jbutton[@id='preferences']/tt");
        // A tooltip is set only when the translation is non-null and non-empty.
        if (tooltip != null && tooltip.length() > 0) {
            preferencesButton.setToolTipText(tooltip);
        }
    }

    public void initRegisterButton() {
        // Looks up a locale-specific image, e.g. language "de" gives /res/i18n/register_de.png; if
        // it is missing, a plain "Register" text label is used.
        URL url = getClass().getResource("/res/i18n/register_" + SystemPreferences.getInstance().getLocale().getLanguage() + ".png");
        if (url != null) {
            registerButton = new TextLabel(new ImageIcon(url));
        } else {
            registerButton = new TextLabel("Register");
        }
        registerButton.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        registerButton.addMouseListener(new DialogOpenListener(this));
    }

    public void setItunesVisible(boolean visible) {
        itunesButton.setVisible(visible);
    }

    private void updateRegisterVisibility() {
        // Can run from updateUI before buildComponents has created the label.
        if (registerButton == null) {
            return;
        }
        // Shown if any of trial, demo or unregistered applies; hidden otherwise.
        if (FeatureFlags.isTrialMode() || FeatureFlags.isDemoMode() || FeatureFlags.isUnregistered()) {
            registerButton.setVisible(true);
        } else {
            registerButton.setVisible(false);
        }
    }

    public void selectMixerIfMasterHidden() {
        // isShowing is false when the master button or any ancestor is hidden or not on screen; a
        // selected master in that state gives way to the mixer.
        if (masterButton != null && masterButton.isSelected() && !masterButton.isShowing()) {
            mixerButton.setSelected(true);
        }
    }

    public ColoredCheckBox getArchiveButton() {
        return archiveButton;
    }

    public ColoredCheckBox getArchiveArrowButton() {
        return archiveArrowButton;
    }

    public ColoredCheckBox getMasterButton() {
        return masterButton;
    }

    public ColoredCheckBox getPreferencesButton() {
        return preferencesButton;
    }

    public ColoredCheckBox getMixerButton() {
        return mixerButton;
    }

    private void paintGlow(Graphics2D g2, int size, Shape shape) {
        // Draws the shape with ever thinner strokes, blending from white towards light gray.
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

        // e.g. size 3: maxStroke 6, strokes 6, 4 and 2 with gray weights 0, 0.4 and 0.8, so the
        // widest pass is pure white and the narrow inner passes drawn on top are grayer; size 0
        // draws nothing.
        for (int maxStroke = size * 2, i = maxStroke; i >= 2; i -= 2) {
            float ratio = (float) (maxStroke - i) / (maxStroke - 1);
            g2.setColor(blendColors(Color.LIGHT_GRAY, ratio, Color.WHITE, 1 - ratio));
            g2.setStroke(new BasicStroke(i));
            g2.draw(shape);
        }
    }

    /**
     * Weighted sum of each RGBA component; weights summing to more than 1 can push a component
     * past 1.0, which the Color constructor rejects with IllegalArgumentException.
     */
    private static Color blendColors(Color c1, float ratio1, Color c2, float ratio2) {
        float[] rgb1 = c1.getComponents(null);
        float[] rgb2 = c2.getComponents(null);
        for (int i = 0; i < rgb1.length; i++) {
            rgb1[i] = rgb1[i] * ratio1 + rgb2[i] * ratio2;
        }
        // e.g. LIGHT_GRAY at 0.4 plus WHITE at 0.6 gives about 0.753·0.4 + 1.0·0.6 ≈ 0.90 per
        // color channel, with alpha 1.
        return new Color(rgb1[0], rgb1[1], rgb1[2], rgb1[3]);
    }

    public void reapplyMainMode() {
        // Rebuilds the stored mode while modeRefreshing is set, so setMode skips pausing, the
        // window refresh and the state event.
        modeRefreshing = true;
        setMainMode(preferences.gui_getMainMode());
        modeRefreshing = false;
    }

    public void restoreMode() {
        // Cycles modes: archive goes to mixer, mixer with a visible master goes to master,
        // anything else (e.g. master, iTunes) goes to archive.
        if (archiveButton.isSelected()) {
            showMixerMode();
        } else if (mixerButton.isSelected() && masterButton != null && masterButton.isShowing()) {
            showMasterMode();
        } else {
            showArchiveMode();
        }
    }

    public void showArchiveMode() {
        setMainMode(MainMode.MAINMODE_FILEARCHIVE);
    }

    public void showMasterMode() {
        setMainMode(MainMode.MAINMODE_MASTER_EFFECTS);
    }

    public void showMixerMode() {
        setMainMode(MainMode.MAINMODE_MIXER);
    }

    private void applyBackground() {
        // The slate gray color stays as the background if the image painter fails with
        // IOException, which is logged.
        setBackground(ThemeManager.colorSlateGray);
        try {
            ImagePainter painter = new ImagePainter(getClass().getResource("/res/pics/main/um_bar_30.png"));
            painter.setFillHorizontal(true);
            setBackgroundPainter(painter);
        } catch (IOException e) {
            logger.log(Level.WARNING, "", e);
        }
    }

    @Override
    public void updateUI() {
        super.updateUI();

        if (skin != null) { // skipped while the superclass constructor is still running
            // Re-evaluates register visibility and the master fallback after a look-and-feel
            // change.
            updateRegisterVisibility();
            selectMixerIfMasterHidden();
        }
    }

    public String getPlaylistKey() {
        // Lazily recomputes from the stored mode and view after setPlaylistKey(null).
        if (playlistKey == null) {
            updatePlaylistKey(preferences.gui_getMainMode(), preferences.isWaitlistMode());
        }
        return playlistKey;
    }

    public void setPlaylistKey(String playlistKey) {
        this.playlistKey = playlistKey;
    }

    public void updatePlaylistKey(MainMode mainMode, boolean waitlistMode) {
        // Every mode other than file archive and master effects, including iTunes and VST, maps to
        // the mixer key of its view; e.g. EXTERNAL_VST in the playlists view gives
        // "playlists_mixer".
        if (waitlistMode) {
            if (mainMode.equals(MainMode.MAINMODE_FILEARCHIVE)) {
                setPlaylistKey(WAITLIST_FILEARCHIVE_KEY);
            } else if (mainMode.equals(MainMode.MAINMODE_MASTER_EFFECTS)) {
                setPlaylistKey(WAITLIST_MASTER_EFFECTS_KEY);
            } else {
                setPlaylistKey(WAITLIST_MIXER_KEY);
            }
        } else {
            if (mainMode.equals(MainMode.MAINMODE_FILEARCHIVE)) {
                setPlaylistKey(PLAYLISTS_FILEARCHIVE_KEY);
            } else if (mainMode.equals(MainMode.MAINMODE_MASTER_EFFECTS)) {
                setPlaylistKey(PLAYLISTS_MASTER_EFFECTS_KEY);
            } else {
                setPlaylistKey(PLAYLISTS_MIXER_KEY);
            }
        }
    }

    public boolean isModeRefreshing() {
        return modeRefreshing;
    }
}
