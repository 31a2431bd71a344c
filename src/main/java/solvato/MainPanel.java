/*
 * Builds the main window content: two sound players with their playlists, the play history,
 * waveform, file archive, mixer, hook and plugin panels, master effects and the mode toolbar, all
 * placed in one MigLayout grid. The constructor fetches these components in a fixed startup order
 * while reporting splash progress, then lays them out and applies the skin through updateUI.
 * updateUI parses the skin's modes section into modeAttributes, a set of flags for each mode that
 * isModeEnabled reads back. The switchTo methods store a main mode in the preferences and then
 * recompute which panels show. setFileArchiveUndocked moves the file archive between this grid and
 * a separate frame.
 */
package solvato;

import com.solvato.preferences.SystemPreferences;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.event.ComponentEvent;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import model.PlayerNative;

import net.miginfocom.swing.MigLayout;

import org.jdesktop.swingx.JXPanel;
import org.jdesktop.swingx.painter.ImagePainter;
import org.jdom.Attribute;
import org.jdom.DataConversionException;
import org.jdom.Element;

/**
 * The main panel is containing the the soundplayers, the waveform panel, the
 * mixer, the toolbar and much more.
 */
public class MainPanel extends JXPanel {

    public static final String twoPlaylists = "2playlists";
    public static final String waitlist = "waitlist";
    private static final String fileExplorer = "fileexplorer";
    private static final String fileArchive = "filearchive";
    private static final String mixer = "mixer";
    private static final String masterEffects = "master_effects";
    /**
     * Transient: these panel references are left out of Java serialization of this Swing
     * component.
     */
    private transient DualSoundPlayer dualSoundPlayer;
    private transient FilearchivePanel fileArchivePanel;
    private transient MainModeToolbar toolSwitchPanel;
    private transient MixerPanel2 mixerPanel;
    private transient HookPanel externalPanel;
    private transient PluginPanel vstPanel;
    private transient MasterEffectsPanel masterEffectsPanel;
    private transient JPanel cardPanel;
    private transient Logger logger;
    /**
     * True while the file archive sits in this panel's grid and false while it lives in
     * fileArchiveFrame; only setFileArchiveUndocked changes it.
     */
    private boolean fileArchiveDocked = true;
    /**
     * Created on the first undock and reused afterwards; null until then.
     */
    private AppFrame fileArchiveFrame;
    private SystemPreferences preferences;

    /**
     * @return the waveformPanel
     */
    public WaveformPanel getWaveformPanel() {
        return waveformPanel;
    }
    private WaveformPanel waveformPanel;
    private MigLayout layout;
    private SkinManager skinLoader;
    private String rowConstraint2;
    private String rowConstraint3;
    private String rowConstraint1;
    private String rowConstraint5;
    private String rowConstraint6;
    private WidgetChooserPanel leftBounds;
    private WidgetChooserPanel rightBounds;
    /**
     * Cleared by suspend.
     */
    private boolean ready = true;
    private String rowConstraint7;
    private String unusedConstraintE;
    private String rowConstraint4;
    private String rowConstraint8;
    /**
     * Cleared by resume.
     */
    private boolean running = true;
    private String waveformCell;
    private String fileArchiveCell;
    private String playlist1Cell;
    private String playlist2Cell;
    /**
     * Maps a mode key to a map of flag name to Boolean; rebuilt by updateUI from the skin and read
     * by isModeEnabled.
     */
    private HashMap modeAttributes;
    /**
     * The grid constraints the file archive had when it was last undocked, reused to put it back
     * in the same cell on docking.
     */
    private String undockedCellConstraints;

    /**
     * These three fields must be set before createComponents, because the updateUI call at its end
     * reads skinLoader and preferences.
     */
    public MainPanel() {
        logger = Logger.getLogger(getClass().getName());
        preferences = SystemPreferences.getInstance();
        skinLoader = SkinManager.getInstance();
        createComponents();
    }

    public DualSoundPlayer getDualSoundPlayer() {
        return dualSoundPlayer;
    }

    public FilearchivePanel getFileArchivePanel() {
        return fileArchivePanel;
    }

    private void createComponents() {
        setOpaque(true);
        // The stopwatch is started again before each phase whose duration is logged.
        Stopwatch stopwatch = new Stopwatch();
        stopwatch.start();
        StartupController startup = StartupController.getInstance();
        logger.finer("Create DualSoundPlayer...");
        // Progress values rise through startup, from 27 here to 67 at the end of this method and
        // 97 in initKeyMapping; each message text is looked up in ConfigReader by its id.
        startup.notifyProgress(27, ConfigReader.getInstance().getText("splash/message[@id='creating_soundplayers']"));
        // Must run before getTovDucker, because the ducker is created from the two players' models
        // in createDualSoundPlayer.
        createDualSoundPlayer();
        logger.finer("Finished Creating DualSoundPlayer: " + stopwatch.elapsed());

        ModelManager.getInstance().getTovDucker();

        // Create Cardlayout for waitlist and playlistonly view and add to main
        // layout
        cardPanel = new JPanel();
        CardLayout cl = new CardLayout();
        cardPanel.setLayout(cl);
        cardPanel.setOpaque(false);

        // Create waveform panel
        waveformPanel = WaveformPanel.getInstance();

        // Create Mixer
        stopwatch.start();

        startup.notifyProgress(49, ConfigReader.getInstance().getText("splash/message[@id='creating_mixer']"));

        mixerPanel = MixerPanel2.getInstance();
        logger.info("Creating Mixer - Finished. " + stopwatch.elapsed());

        // Create external Panel
        externalPanel = new HookPanel();

        // Create VST Panel
        if (PlayerNative.isVSTSupported()) {
            // Built only where native VST support exists; otherwise vstPanel stays null, which is
            // why every later use checks both support and null.
            vstPanel = new PluginPanel();
        }

        // Create Master Effects

        stopwatch.start();

        startup.notifyProgress(55, ConfigReader.getInstance().getText("splash/message[@id='creating_master']"));

        // Master Effects

        masterEffectsPanel = MasterEffectsPanel.getInstance();
        logger.info("Creating Master Effects - Finished. " + stopwatch.elapsed());

        // File Archive
        stopwatch.start();
        startup.notifyProgress(60, ConfigReader.getInstance().getText("splash/message[@id='creating_fa']"));


        fileArchivePanel = FilearchivePanel.getInstance();
        logger.info("Creating FileArchive - Finished. " + stopwatch.elapsed());
        startup.notifyProgress(65, ConfigReader.getInstance().getText("splash/message[@id='creating_userinterface']"));

        // Toolbar
        logger.info("Creating ToolSwitchPanel...");
        toolSwitchPanel = MainModeToolbar.getInstance(this);

        // Layout main UI elements
        layoutComponents();

        startup.notifyProgress(67, ConfigReader.getInstance().getText("splash/message[@id='init_skinning']"));
        // Skinning runs after layoutComponents, so the layout exists when updateUI rewrites the
        // playlist constraints.
        updateUI();
    }

    public void initKeyMapping() {
        // A separate public call made late in startup, reported at 97; it installs the key maps on
        // this panel and then restores the last saved mapping.
        StartupController.getInstance().notifyProgress(97, ConfigReader.getInstance().getText("splash/message[@id='loading_keymapping']"));
        logger.finer("Create InputMap and ActionMap...");

        // Init InputMap & ActionMap
        KeyMappingManager.getInstance().install(this);
        KeyMappingManager.getInstance().loadLastMapping();
    }

    /**
     * One talk-over ducker ties together the models of player 1 and player 2.
     */
    public void createDualSoundPlayer() {
        // Create Dualsoundplayer
        dualSoundPlayer = DualSoundPlayer.getInstance();
        // The ducker needs both players' models, so DualSoundPlayer must exist first;
        // createComponents calls this before asking ModelManager for the ducker.
        ModelManager.getInstance().createTovDucker(dualSoundPlayer.getPlayer1().getModel(), dualSoundPlayer.getPlayer2().getModel());
    }

    /**
     * @param undocked the fileArchiveUndocked to set
     */
    public void setFileArchiveUndocked(boolean undocked) {
        fileArchiveDocked = !undocked;

        // when file archive is added to frame
        if (undocked) {
            // Undocking first puts the toolbar into file archive mode, then saves the archive's
            // current cell so that docking can restore it.
            MainModeToolbar.getInstance().setMode(MainMode.MAINMODE_FILEARCHIVE, false);
            // store constraints for docking
            if (layout != null && layout.getComponentConstraints(fileArchivePanel) != null) {
                undockedCellConstraints = layout.getComponentConstraints(fileArchivePanel).toString();
            }


            // The frame is built once; DO_NOTHING_ON_CLOSE keeps the close button from hiding or
            // disposing it, and FileArchiveWindowListener instead calls back here with false to
            // dock the panel.
            if (fileArchiveFrame == null) {
                // File archive frame
                fileArchiveFrame = new AppFrame();
                fileArchiveFrame.setTitle("DeckStudio :: " + ConfigReader.getInstance().getText("filearchive/jframe[@id='undocked']/label"));
                fileArchiveFrame.setName("faFrame");
                fileArchiveFrame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
                fileArchiveFrame.setResizable(true);
                fileArchiveFrame.addWindowListener(new FileArchiveWindowListener(this));
            }
            // Reset to 800 by 600 on every undock; when the panel is moved in below, pack replaces
            // this size with the panel's preferred size.
            fileArchiveFrame.setSize(800, 600);

            // The panel moves only when its parent is something other than the frame, so undocking
            // twice neither re-adds nor re-packs it; a panel with no parent is not added to the
            // frame.
            if (fileArchivePanel.getParent() != null && fileArchivePanel.getParent() != fileArchiveFrame) {
                fileArchivePanel.getParent().remove(fileArchivePanel);
                fileArchiveFrame.add(fileArchivePanel);

                // setup geometry constraing
                fileArchiveFrame.pack();
            }

            WindowGeometry.centerOnScreen(fileArchiveFrame);
            WindowManager.getInstance().register(fileArchiveFrame);
            fileArchivePanel.setVisible(true);

        } else {

            // Docking detaches the panel from whatever holds it, normally the frame, and adds it
            // back to this grid.
            WindowManager.getInstance().unregister();
            if (fileArchivePanel.getParent() != null) {
                fileArchivePanel.getParent().remove(fileArchivePanel);
            }

            // Uses the constraints saved at undocking, normally fileArchiveCell, so the archive
            // returns to row 3 spanning all three columns.
            add(fileArchivePanel, undockedCellConstraints);

            // reset player
            PreviewPlayerPanel.getInstance().hidePlayer();
        }

        // The frame is shown on undock and only hidden on dock, so it can be reused; the state is
        // then broadcast, and the play history receives the same undocked flag.
        fileArchiveFrame.setVisible(undocked);
        PlayerStateBroadcaster.getInstance().publishState(new PlayerEvent(35, undocked));
        dualSoundPlayer.getPlayHistory().setFileArchiveShown(undocked);

        // Revalidating makes MigLayout recompute the grid after a component was removed or added.
        revalidate();
    }

    /**
     * Set a background image
     *
     */
    private void setBackgroundImage() {
        // The skin image is tiled in both directions.
        ImagePainter painter = new ImagePainter();
        painter.setVerticalRepeat(true);
        painter.setHorizontalRepeat(true);
        try {
            // The bundled image is the default; a "ultramixerpanel/background" element in the skin
            // replaces it with the jar URL built from its img attribute.
            URL url = this.getClass().getResource("/res/pics/main/um_bg2.png");
            Element element = skinLoader.findElement("ultramixerpanel/background");
            if (element != null) {
                url = skinLoader.buildJarUrl(element.getAttributeValue("img"));
            }

            // When no URL results, for example because the resource is missing, a solid background
            // colour is used instead of a painter.
            if (url != null) {
                painter.setImage(ImageIO.read(url));
                setBackgroundPainter(painter);
            } else {
                setBackground(new Color(3355443));
            }
        } catch (IOException e) {
            // An unreadable image is logged, and the background is left unchanged.
            logger.log(Level.WARNING, "", e);
        }
    }

    public void layoutComponents() {
        setOpaque(true);

        // hidemode 2 collapses invisible components to zero size with no gaps, so hiding a panel
        // removes its row's space; gap 0! fixes every gap at zero.
        layout = new MigLayout(" hidemode 2, insets 0, gap 0!, nocache  ",
                "",
                "");

        setLayout(layout);

        int padding = 0;
        int skipHeight = 65;
        int hsHeight = 80;

        // Three columns: the outer two share size group sg1 and split the spare width equally,
        // while the middle one is fixed at 170 pixels. On a 1000 pixel wide panel each side column
        // gets 415.
        String colConstraint = "[sg1, grow,fill]0![fill,170!]0![sg1, grow,fill]";

        // row
        rowConstraint1 = "[fill, grow " + "]";
        // Row 1, which holds the players, is pinned to its minimum height at the top; the
        // constraints handed to applyRowConstraints become rows 0, 2 and 3.
        rowConstraint4 = "[fill,top,min!]";
        rowConstraint2 = "[fill,grow  ]";

        rowConstraint3 = "[fill,grow ]";



        rowConstraint5 = "[fill ]";
        rowConstraint6 = "[fill ]";
        rowConstraint7 = "[fill]";
        rowConstraint8 = "[fill, pref!]";

        layout.setColumnConstraints(colConstraint);

        // The resulting rows are: 0 waveform, 1 players, 2 playlists, 3 file archive, 4 mixer, 5
        // hook and plugin panels, 6 master effects, 7 toolbar.
        applyRowConstraints(rowConstraint1, rowConstraint2, rowConstraint3);

        // Add waveform to mainpanel....
        // instert first in main panel..
        waveformCell = "cell 0 0 , spanx 3 , gap 0  ";

        add(waveformPanel, waveformCell);

        // add dual sound player first
        add(dualSoundPlayer.getPlayer1(), "cell 0 1  , gap 0 ,  ");
        add(dualSoundPlayer.getPlayer2(), " cell 2 1 , gap 0 , ");

        // now add play history in between
        add(dualSoundPlayer.getPlayHistory(), "cell 1 1, spany 2, shrink 100, gap 0  ");

        // add playlists
        playlist1Cell = "cell 0 2 ,  , gap 0 , grow , hidemode 2 ,  growprio 50";
        playlist2Cell = "cell 2 2 ,  , gap 0 , grow ,  hidemode 2 ,  growprio 50";
        add(dualSoundPlayer.getPlayer1().getPlaylist(), playlist1Cell);
        add(dualSoundPlayer.getPlayer2().getPlaylist(), playlist2Cell);

        // Add FileArchive behind them
        fileArchiveCell = "cell 0 3, spanx 3, gap 0, grow, ,  hidemode 2 ,   growprio 80 ";
        add(fileArchivePanel, fileArchiveCell);

        // Add Mixer ( external, vst ) behind fileArchive
        add(this.mixerPanel, "cell 0 4, spanx 3 ,  gap 0!,grow");
        // The hook panel and the plugin panel share cell 0 5; the switchTo methods set which of
        // them is visible.
        add(this.externalPanel, "cell 0 5, spanx 5, gap 0!");
        if (PlayerNative.isVSTSupported()) {
            add(vstPanel, "cell 0 5, spanx 5, gap 0!");
        }

        // add master effects
        if (masterEffectsPanel == null) {
            logger.warning("SolvaToPanel.masterEffectsPanel is null! No skin loaded?");
        } else {
            add(masterEffectsPanel, "cell 0 6, spanx 3, gap 0!, center,");
        }

        // add toolswitchpanel
        add(this.toolSwitchPanel, "cell 0 7, spanx 3 , growx, align center bottom, h 39!, gap 0 ");
    }

    /**
     * The three arguments fill rows 0, 2 and 3; rows 1 and 4 to 7 come from fields. Every pair is
     * joined by "0!", a fixed zero gap, giving eight rows such as "[fill, grow
     * ]0![fill,top,min!]0![fill,grow  ]...".
     */
    private void applyRowConstraints(String rowConstraint11, String rowConstraint22, String rowConstraint33) {
        try {
            layout.setRowConstraints(rowConstraint11
                    + "0!" +
                    rowConstraint4
                    + "0!" +
                    rowConstraint22
                    + "0!" +
                    rowConstraint33
                    + "0!" +
                    rowConstraint5
                    + "0!" +
                    rowConstraint6
                    + "0!" +
                    rowConstraint7
                    + "0!" +
                    rowConstraint8);
        } catch (IllegalArgumentException e) {
            // A constraint string that MigLayout cannot parse throws IllegalArgumentException; it
            // is logged rather than passed on.
            logger.log(Level.WARNING, "", e);
        }

    }

    /**
     * Resolves through Class.getResource: a leading slash means a path from the classpath root,
     * otherwise it is relative to this class's package; null when nothing is found.
     */
    public URL getResource2(String path) {
        return getClass().getResource(path);
    }

    /**
     * True as soon as any player is running and not paused. An empty player list gives false.
     */
    public boolean hasActivePlayer() {
        ListIterator iterator = ModelManager.getInstance().getPlayers().listIterator();

        while (iterator.hasNext()) {
            // The list is raw, so each element is cast; an element that is not an AudioPlayer
            // throws ClassCastException.
            AudioPlayer player = (AudioPlayer) iterator.next();

            if (player.isRunningAndNotPaused()) {
                return true;
            }
        }

        return false;
    }

    public void suspend() {
        // Marks the panel not ready, then reinitialises the players and rebuilds each dependent
        // view from current preferences and registries, ending with the queue rebuild.
        ready = false;
        dualSoundPlayer.initPlayers();
        waveformPanel.refreshFromPreferences();

        // simulate "refreshDisplay" for other panels.
        WindowConfigRegistry.getInstance().applyAll();
        PanelRegistry.getInstance().refreshOtherPanels();

        toolSwitchPanel.reapplyMainMode();
        fileArchivePanel.resetPanels();
        mixerPanel.refreshAll();
        QueueManager.getInstance().rebuildAndNotify();
    }

    public void resume() {
        // Saves the current key mapping first, then suspends master effects, pauses playback,
        // clears the archive search, stores the waveform zoom and finally marks the panel as no
        // longer running.
        KeyMappingManager.getInstance().saveLastMapping();
        mixerPanel.updateAll();
        if (masterEffectsPanel != null) {
            masterEffectsPanel.suspend();
        }
        dualSoundPlayer.refreshDisplay();
        MainWindow.getInstance().pausePlayback();

        WindowConfigRegistry.getInstance().refreshVisible();
        PanelRegistry.getInstance().reloadPanels();
        FilearchivePanel.getInstance().clearSearch();
        waveformPanel.saveZoomLevel();
        running = false;
    }

    @Override
    public void updateUI() {
        // JPanel's constructor calls updateUI before this class's fields are assigned, so
        // skinLoader is null on that call and the skin work is skipped; createComponents runs it
        // again.
        super.updateUI();
        if (skinLoader != null) {
            setBackgroundImage();

            // If the waveform, filearchive or playlist element is missing, the method returns
            // early and skips everything after it, including the mode settings and
            // updateModeVisibility.
            Element element = skinLoader.findElement("waveform");
            if (element == null) {
                return;
            }
            SkinApplier.apply(element, waveformPanel);
            if (waveformPanel != null) {
                // Waveform visibility follows the stored preference rather than the skin, so the
                // choice made in setWaveformEnabled survives a reskin.
                waveformPanel.setVisible(preferences.gui_isWaveformEnabled());
            }

            element = skinLoader.findElement("filearchive");
            if (element == null) {
                return;
            }
            SkinApplier.apply(element, fileArchivePanel);

            element = skinLoader.findElement("dualsoundplayer/soundplayer/playlist");
            if (element == null) {
                return;
            }
            SkinApplier.apply(element, DualSoundPlayer.getInstance().getPlayer1().getPlaylist());
            SkinApplier.apply(element, DualSoundPlayer.getInstance().getPlayer2().getPlaylist());

            if (layout != null) {
                // Skin-supplied constraints replace the playlist cells set in layoutComponents;
                // this step is skipped while no layout exists.
                layout.setComponentConstraints(
                        DualSoundPlayer.getInstance().getPlayer1().getPlaylist(),
                        SkinApplier.getConstraints(skinLoader.findElement("dualsoundplayer/soundplayer/playlist/playlist_1")));
                layout.setComponentConstraints(
                        DualSoundPlayer.getInstance().getPlayer2().getPlaylist(),
                        SkinApplier.getConstraints(skinLoader.findElement("dualsoundplayer/soundplayer/playlist/playlist_2")));
            }


            Element rootElement = skinLoader.findElement("ultramixerpanel");
            Element modes = skinLoader.findChildElement(rootElement, "modes");
            // Each child of the skin's modes element describes one mode through its attributes.
            List list = modes.getChildren();

            // reload mode settings
            modeAttributes = new HashMap();

            for (Element currentElement : (List<Element>) list) {

                List attributes = currentElement.getAttributes();
                List values = null;
                // Attribute 0 holds the mode key. The flags are the attributes from index 1 up to,
                // but not including, the last one, because subList's end is exclusive. For
                // attributes (key, playlist, filearchive, mixer, last), the map gets playlist,
                // filearchive and mixer.
                if (attributes != null && attributes.get(1) != null) {
                    values = attributes.subList(1, attributes.size() - 1);
                }

                // reload hashmap
                HashMap bools = new HashMap();
                if (values != null) {
                    for (Attribute currentValues : (List<Attribute>) values) {
                        // A flag value that JDOM cannot read as a boolean is logged and counted as
                        // true.
                        boolean isActive = true;
                        try {
                            isActive = currentValues.getBooleanValue();
                        } catch (DataConversionException e) {
                            logger.log(Level.WARNING, "", e);
                        }
                        bools.put(currentValues.getName(), isActive);
                    }
                }

                if (attributes != null && attributes.get(0) != null) {
                    // The first attribute's value, not its name, becomes the key; a later mode
                    // with the same value replaces the earlier entry.
                    modeAttributes.put(((Attribute) attributes.get(0)).getValue(), bools);
                }
            }
            // Visibility is reapplied right away from the freshly built map.
            updateModeVisibility();

        }

    }

    // applies the skin's mode settings to playlists, file archive and mixer
    private void updateModeVisibility() {
        // The toolbar's playlist key selects which mode entry applies.
        String mode = MainModeToolbar.getInstance().getPlaylistKey();

        // The playlists are changed only when both exist, and both follow the same "playlist"
        // flag.
        if (dualSoundPlayer.getPlayer1().getPlaylist() != null && dualSoundPlayer.getPlayer2().getPlaylist() != null) {
            dualSoundPlayer.getPlayer1().getPlaylist().setVisible(isModeEnabled(mode, "playlist"));
            dualSoundPlayer.getPlayer2().getPlaylist().setVisible(isModeEnabled(mode, "playlist"));
        }

        if (fileArchivePanel != null) {
            fileArchivePanel.setVisible(isModeEnabled(mode, "filearchive"));
        }

        if (mixerPanel != null) {
            mixerPanel.setVisible(isModeEnabled(mode, "mixer"));
        }
    }

    public boolean isModeEnabled(String mode, String key) {
        // A mode with no entry in the skin gives false, so updateModeVisibility hides the
        // playlists, archive and mixer for it.
        if (modeAttributes.get(mode) != null) {
            return (Boolean) ((HashMap) modeAttributes.get(mode)).get(key);
        }

        // modes without skin settings show nothing
        return false;
    }

    public void refreshToolSwitchPanel() {
        toolSwitchPanel.reapplyMainMode();
    }

    public boolean isWaveformShowing() {
        // isShowing is true only when the panel is visible and inside a displayed hierarchy, which
        // can differ from the stored preference.
        return waveformPanel.isShowing();
    }

    /*
     * configure waveform panel
     */
    public void setWaveformEnabled(boolean enabled) {
        // The preference is saved first, so it matches what is shown when updateUI later reads it.
        preferences.gui_setWaveformEnabled(enabled);
        waveformPanel.setVisible(enabled);
        waveformPanel.setEnabled(enabled);
    }

    // util method, updates visibility of master effects, mixer and file archive layers
    private void updateMainModeVisibility() {
        // first, check if settings in autoXML for "Master effects" are found
        Boolean showMasterEffects = (Boolean) masterEffectsPanel.getSettings().get(MainModeToolbar.getInstance().getPlaylistKey());
        if (showMasterEffects == null) {
            showMasterEffects = preferences.gui_getMainMode() == MainMode.MAINMODE_MASTER_EFFECTS;
        }
        masterEffectsPanel.setVisible(showMasterEffects);

        Boolean showMixer = (Boolean) this.mixerPanel.getSkinValues().get(MainModeToolbar.getInstance().getPlaylistKey());
        Boolean showFileArchive = (Boolean) this.fileArchivePanel.getViewSettings().get(MainModeToolbar.getInstance().getPlaylistKey());

        if (showMixer == null) {
            showMixer = preferences.gui_getMainMode() == MainMode.MAINMODE_MIXER;
        }
        if (showFileArchive == null) {
            showFileArchive = preferences.gui_getMainMode() == MainMode.MAINMODE_FILEARCHIVE;
        }

        mixerPanel.setVisible(showMixer);
        fileArchivePanel.setVisible(showFileArchive);
    }

    // Mode functions
    public void switchToFileArchive(boolean compatibilityBoolean) {
        // Each switchTo method stores the main mode before updateMainModeVisibility, whose
        // fallbacks read it back. The first six turn waitlist mode on; those from
        // switchToFileArchiveSolo onward turn it off.
        preferences.g_setMainMode(MainMode.MAINMODE_FILEARCHIVE);
        preferences.setWaitlistMode(true);

        updateMainModeVisibility();

        externalPanel.setVisible(false);

        if (PlayerNative.isVSTSupported() && vstPanel != null) {
            vstPanel.setVisible(false);
        }

        // When the archive lives in its own frame, that window is raised, since grid visibility
        // does not apply to it.
        if (!fileArchiveDocked) {
            fileArchiveFrame.toFront();
        }
    }

    public void switchToMixer(boolean compatibilityBoolean) {
        preferences.g_setMainMode(MainMode.MAINMODE_MIXER);
        preferences.setWaitlistMode(true);

        updateMainModeVisibility();

        // render layout invisible
        externalPanel.setVisible(false);

        if (PlayerNative.isVSTSupported() && vstPanel != null) {
            vstPanel.setVisible(false);
        }
    }

    public void switchToWaitlist(boolean compatibilityBoolean) {
        preferences.g_setMainMode(MainMode.MAINMODE_WAITLIST_ONLY);
        preferences.setWaitlistMode(true);

        updateMainModeVisibility();

        // render layout invisible
        externalPanel.setVisible(false);

        if (PlayerNative.isVSTSupported() && vstPanel != null) {
            vstPanel.setVisible(false);
        }
    }

    public void switchToMasterEffects(boolean compatibilityBoolean) {
        preferences.g_setMainMode(MainMode.MAINMODE_MASTER_EFFECTS);
        preferences.setWaitlistMode(true);

        // compatibilityBoolean is used only by the two master effects switches, where true sends a
        // COMPONENT_SHOWN event; here that happens before the visibility update, and in the Solo
        // variant after it.
        notifyMasterEffectsShown(compatibilityBoolean);

        updateMainModeVisibility();

        externalPanel.setVisible(false);

        if (PlayerNative.isVSTSupported() && vstPanel != null) {
            vstPanel.setVisible(false);
        }
    }

    /**
     * The stored mode stays MAINMODE_FILEARCHIVE, but the hook panel in row 5 is shown and its
     * waveform stopped; visibility is recomputed last.
     */
    public void switchToExternalFileArchive(boolean compatibilityBoolean) {
        preferences.g_setMainMode(MainMode.MAINMODE_FILEARCHIVE);
        preferences.setWaitlistMode(true);

        externalPanel.setVisible(true);
        externalPanel.stopWaveform();
        if (PlayerNative.isVSTSupported() && vstPanel != null) {
            vstPanel.setVisible(false);
        }

        updateMainModeVisibility();
    }

    /**
     * Shows the plugin panel and calls onShown when VST is available; the hook panel's visibility
     * is left as it was.
     */
    public void switchToVstFileArchive(boolean compatibilityBoolean) {
        preferences.g_setMainMode(MainMode.MAINMODE_FILEARCHIVE);
        preferences.setWaitlistMode(true);

        if (PlayerNative.isVSTSupported() && vstPanel != null) {
            vstPanel.setVisible(true);
            vstPanel.onShown();
        }

        updateMainModeVisibility();
    }
    
    public void switchToFileArchiveSolo(boolean compatibilityBoolean) {
        preferences.g_setMainMode(MainMode.MAINMODE_FILEARCHIVE);
        preferences.setWaitlistMode(false);

        updateMainModeVisibility();

        // and the hook and plugin panels
        externalPanel.setVisible(false);

        if (PlayerNative.isVSTSupported() && vstPanel != null) {
            vstPanel.setVisible(false);
        }

        // Unlike switchToFileArchive, this also checks that the frame exists.
        if (!fileArchiveDocked && fileArchiveFrame != null) {
            fileArchiveFrame.toFront();
        }
    }

    public void switchToMixerSolo(boolean compatibilityBoolean) {
        preferences.g_setMainMode(MainMode.MAINMODE_MIXER);
        preferences.setWaitlistMode(false);

        updateMainModeVisibility();

        // render layout invisible
        externalPanel.setVisible(false);

        if (PlayerNative.isVSTSupported() && vstPanel != null) {
            vstPanel.setVisible(false);
        }

        // An undocked archive is forced visible after updateMainModeVisibility may have hidden it,
        // because it sits in its own window rather than in the grid.
        if(!fileArchiveDocked)
            fileArchivePanel.setVisible(true);
    }

    public void switchToTwoPlaylists(boolean compatibilityBoolean) {
        preferences.g_setMainMode(MainMode.MAINMODE_2PLAYLIST_ONLY);
        preferences.setWaitlistMode(false);

        updateMainModeVisibility();

        // render layout invisible
        externalPanel.setVisible(false);

        if (PlayerNative.isVSTSupported() && vstPanel != null) {
            vstPanel.setVisible(false);
        }

        if(!fileArchiveDocked)
            fileArchivePanel.setVisible(true);
    }

    public void switchToMasterEffectsSolo(boolean compatibilityBoolean) {
        preferences.g_setMainMode(MainMode.MAINMODE_MASTER_EFFECTS);
        preferences.setWaitlistMode(false);
        updateMainModeVisibility();

        // render layout invisible
        externalPanel.setVisible(false);

        if (PlayerNative.isVSTSupported() && vstPanel != null) {
            vstPanel.setVisible(false);
        }

        if(!fileArchiveDocked) 
            fileArchivePanel.setVisible(true);
        notifyMasterEffectsShown(compatibilityBoolean);

    }

    public void switchToExternalItunes(boolean compatibilityBoolean) {
        preferences.g_setMainMode(MainMode.MAINMODE_EXTERNAL_ITUNES);
        preferences.setWaitlistMode(false);

        updateMainModeVisibility();

        externalPanel.setVisible(true);
        externalPanel.stopWaveform();
        if (PlayerNative.isVSTSupported() && vstPanel != null) {
            vstPanel.setVisible(false);
        }
    }

    public void switchToExternalVst(boolean compatibilityBoolean) {
        preferences.g_setMainMode(MainMode.MAINMODE_EXTERNAL_VST);
        preferences.setWaitlistMode(false);

        updateMainModeVisibility();

        // The hook panel's visibility is left as it was.
        if (PlayerNative.isVSTSupported() && vstPanel != null) {
            vstPanel.setVisible(true);
            vstPanel.onShown();
        }
    }

    public void updatePlaylistVisibility(boolean wasLastModeNotWaitlist, boolean isCurrentModeWaitlist) {
        // The players are closed and redrawn only when the first flag is false and the second is
        // true. A playlist with no entry for the current key is hidden here, whereas
        // updateWaitlistLayout shows it.
        if (!wasLastModeNotWaitlist && isCurrentModeWaitlist) {
            dualSoundPlayer.closePlayers();
            dualSoundPlayer.refreshDisplay();
        }
        Boolean visiblePlayer1 = (Boolean) dualSoundPlayer.getPlayer1().getPlaylist().getVisibilityMap().get(MainModeToolbar.getInstance().getPlaylistKey());
        Boolean visiblePlayer2 = (Boolean) dualSoundPlayer.getPlayer2().getPlaylist().getVisibilityMap().get(MainModeToolbar.getInstance().getPlaylistKey());

        if (visiblePlayer1 == null) {
            visiblePlayer1 = false;
        }
        if (visiblePlayer2 == null) {
            visiblePlayer2 = false;
        }

        dualSoundPlayer.getPlayer1().getPlaylist().setVisible(visiblePlayer1);
        dualSoundPlayer.getPlayer2().getPlaylist().setVisible(visiblePlayer2);
        // The play history is cut down to row 1 and switched to its compact layout.
        layout.setComponentConstraints(dualSoundPlayer.getPlayHistory(), "cell 1 1,spany 1 ,  shrink 100 , grow y");
        dualSoundPlayer.getPlayHistory().useCompactLayout();
    }

    public void updateWaitlistLayout(boolean wasLastModeNotWaitlist, boolean isCurrentModeWaitlist) {
        // Under the same flag condition, the waitlist card is shown instead of closing the
        // players.
        if (!wasLastModeNotWaitlist && isCurrentModeWaitlist) {
            // switch to wait list
            dualSoundPlayer.showWaitlistCard();
            dualSoundPlayer.refreshDisplay();
        }

        Boolean visiblePlayer1 = (Boolean) dualSoundPlayer.getPlayer1().getPlaylist().getVisibilityMap().get(MainModeToolbar.getInstance().getPlaylistKey());
        Boolean visiblePlayer2 = (Boolean) dualSoundPlayer.getPlayer2().getPlaylist().getVisibilityMap().get(MainModeToolbar.getInstance().getPlaylistKey());

        if (visiblePlayer1 == null) {
            visiblePlayer1 = true;
        }
        if (visiblePlayer2 == null) {
            visiblePlayer2 = true;
        }

        dualSoundPlayer.getPlayer1().getPlaylist().setVisible(visiblePlayer1);
        dualSoundPlayer.getPlayer2().getPlaylist().setVisible(visiblePlayer2);

        // In waitlist mode the play history covers row 1 only with the compact layout; otherwise
        // it spans rows 1 and 2 with the full layout.
        if (preferences.isWaitlistMode()) {
            layout.setComponentConstraints(dualSoundPlayer.getPlayHistory(), "cell 1 1, spany  1, grow");
            dualSoundPlayer.getPlayHistory().useCompactLayout();
        } else {
            layout.setComponentConstraints(dualSoundPlayer.getPlayHistory(), "cell 1 1, spany  2, grow");
            dualSoundPlayer.getPlayHistory().useFullLayout();
        }
    }

    private void notifyMasterEffectsShown(boolean showMasterEffect) {
        if (showMasterEffect) {
            // dispatchEvent delivers the event to the panel's component listeners as if it had
            // just been shown, whatever its current visibility.
            masterEffectsPanel.dispatchEvent(new ComponentEvent(masterEffectsPanel, ComponentEvent.COMPONENT_SHOWN));
        }
    }

    /**
     * Returns Mixerpanel
     */
    public MixerPanel2 getMixerPanel() {
        return mixerPanel;
    }

    /**
     * @return whether the file archive is docked
     */
    public boolean isFileArchiveDocked() {
        return fileArchiveDocked;
    }

    /**
     * @return the fileArchiveFrame
     */
    public AppFrame getFileArchiveFrame() {
        return fileArchiveFrame;
    }
}
