/*
 * Builds and runs the application's single main frame. getInstance creates it lazily on the
 * default screen, and the constructor loads the icon, optional platform integration, title, layout
 * and window listeners; startApplication then wires panels, key mapping and placement. The content
 * panel is wrapped in a JXLayer whose glass pane holds one overlay at a time, switched through
 * setOverlay; runWithProgress and runWhenReady use the capture overlay to run tasks behind a
 * transition. Fullscreen state lives in fullscreenActive and in the fullscreen preference. quit
 * hands shutdown to a background task that ends the process.
 */
package solvato;

import com.l2fprod.gui.plaf.skin.SkinTitlePane;
import com.l2fprod.gui.plaf.skin.SkinTitlePane.IconifyAction;
import com.l2fprod.gui.plaf.skin.SkinTitlePane.SystemMenuBar;
import com.l2fprod.gui.plaf.skin.SkinWindowButton;
import com.l2fprod.util.OS;
import com.solvato.jnative.mac.JNativeMac;
import com.solvato.preferences.SystemPreferences;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.DisplayMode;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Window;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.util.Arrays;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.WindowConstants;

import org.jdesktop.jxlayer.JXLayer;

public class MainWindow extends AppFrame {

    /**
     * Both static fields are set together in getInstance and point to the same frame.
     * getMainWindow reads instance2 without creating it.
     */
    public static MainWindow instance;
    public static boolean initialized = false;
    public static MainWindow instance2;
    /**
     * Set by applySkinSize from the skin and by setSkinSize. getSkinSize and getSkinDimension both
     * return it, so it is null until one of those has run.
     */
    public Dimension minimumSize;
    MainPanel contentPanel;
    
    private String picsDirectory = "/res/pics/";
    /**
     * Tracks waiting for their tags to be written. queueId3Save adds them without duplicates, and
     * saveId3Tags removes the ones written successfully.
     */
    private Vector id3SavingQueue;
    Logger logger = Logger.getLogger(this.getClass().getName());
    private TrayController tipsPanel;
    /**
     * The display mode first read from the default screen. getDisplayMode caches it, so later
     * calls return that mode even if the screen's mode changes afterwards.
     */
    private DisplayMode originalDisplayMode;
    private GraphicsDevice screenDevice;
    private DisplayMode fullscreenDisplayMode;
    /**
     * True after setFullscreen(true) until setFullscreen(false). toggleFullscreen decides from
     * this flag, not from the stored preference.
     */
    private boolean fullscreenActive = false;
    private Observable observable = new Observable();
    private Point savedLocation;


    private SkinManager skin;
    SystemPreferences preferences;
    private boolean restoreOnShow = true;
    /**
     * Wraps contentPanel. Its glass pane is the single overlay slot that setOverlay manages and
     * getOverlay reads.
     */
    private JXLayer layer;

    /**
     * Overlay that runs tasks after a delay. It is created in createLayout, so it is null until
     * the constructor has built the layout.
     */
    private CaptureOverlayPanel transitionPanel;

    /**
     * Creates the frame on the default screen's configuration on the first call. The method is
     * synchronized so two threads cannot build two frames.
     */
    public static synchronized MainWindow getInstance() {
        if (instance2 == null) {
            GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
            GraphicsDevice device = env.getDefaultScreenDevice();
            final GraphicsConfiguration config = device.getDefaultConfiguration();
            instance2 = new MainWindow(config);
            instance = instance2;
        }
        return instance2;
    }

    private MainWindow(GraphicsConfiguration config) {
        super(config);
        preferences = SystemPreferences.getInstance();

        // The icon must be on the class path, because getResource returns null when it is
        // missing and this line would then throw.
        setIconImage(new ImageIcon(this.getClass().getResource(picsDirectory + "icon_frame.gif")).getImage());
        id3SavingQueue = new Vector(2);

        skin = SkinManager.getInstance();

        if (Platform.getPlatformKey() == true) {
            try {
                // the Mac integration is loaded reflectively so it is only needed on that platform
                Class c = Class.forName("com.solvato.main.view.MacIntegration");
                if (c != null) {
                    Constructor constr = c.getConstructor(new Class[]{MainWindow.class});
                    if (constr != null) {
                        constr.newInstance(this);
                    }
                }
            } catch (Exception nsce) {
                // Any failure to find or construct the integration is only logged, so the frame is
                // still built without it.
                logger.log(Level.WARNING, "", nsce);
            }
        }


        updateTitle();

        // Closing the window does not hide or dispose the frame. Close requests reach only the
        // registered window listeners.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);


        // Must run before setOverlay below, since setOverlay reads layer and would fail while it
        // is null.
        createLayout();



        MainWindowListener mainWindowListener = new MainWindowListener(this);
        addWindowListener(mainWindowListener);
        addWindowStateListener(mainWindowListener);



        // The value painter becomes the first overlay. When overlay mixing is supported,
        // setOverlay does not install it and instead hides the current glass pane.
        ValuePainterPanel valuePainterPanel = ValuePainterPanel.getInstance();
        valuePainterPanel.setVisible(true);
        setOverlay(valuePainterPanel);


        setResizable(true);


    }

    public void updateTitle() {
        String currentVersion = SystemPreferences.getInstance().getAppVersion();
        // The title is the product name followed by " - V." and the version stored in preferences;
        // a stored version of 2.1 ends the title with " - V.2.1".
        setTitle(FeatureFlags.getProductName() + " - V." + currentVersion);
    }

    private void createLayout() {
        contentPanel = new MainPanel();

        setBackground(Color.BLACK);
        


        layer = new JXLayer(contentPanel);
        transitionPanel = new CaptureOverlayPanel(layer);
        add(layer);
    }

    /**
     * Looks up the default screen and caches both the device and its mode. If the environment or
     * the device is null, it logs, leaves the cache empty and returns null, so the lookup is tried
     * again on the next call.
     */
    public DisplayMode getDisplayMode() {
        if (originalDisplayMode == null) {
            GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
            if (env == null) {
                logger.info("!graphics environment is null");
            } else {
                screenDevice = env.getDefaultScreenDevice();
                if (screenDevice == null) {
                    logger.info("!defaultScreenDevice is null!");
                } else {
                    originalDisplayMode = screenDevice.getDisplayMode();
                }

            }
        }
        return originalDisplayMode;
    }

    /**
     * Null until getDisplayMode has found a default screen device.
     */
    public GraphicsDevice getScreenDevice() {
        return screenDevice;
    }

    public MainPanel getContentPanel() {
        return contentPanel;
    }

    /**
     * The sample player panel, whose slot buttons are the shortcut pads the controllers light.
     */
    public SamplePlayerPanel getMasterPanel() {
        return PanelRegistry.getInstance().getMasterPanel();
    }

    /**
     * The wait list widget, holding the wait list's playlist panel and table.
     */
    public WaitListPanel getWaitlistContainer() {
        return PanelRegistry.getInstance().getFileArchivePanel();
    }

    public void addStateObserver(Observer observer) {
        observable.addObserver(observer);
    }

    public void queueId3Save(Track3 track) {
        // Vector.contains compares with equals, so a track already queued is not added twice.
        if (!id3SavingQueue.contains(track)) {
            id3SavingQueue.add(track);
        }
    }

    public void checkForUpdates() {
        UpdateCheckWorker worker = new UpdateCheckWorker(this);

        new ProgressDialog22(worker, "Updates", "Checking for updates").showAndRun();

        new KeyBlacklistChecker().execute();
    }

    /**
     * Tracks whose write returns false stay in the queue and are retried on the next call. For a
     * queue [a, b, c] where a is written, a is removed at index 0 and i drops to -1, then rises to
     * 0, so b is checked next.
     */
    public void saveId3Tags() {
        TagManager handler = TagManager.getInstance();

        for (int i = 0; i < id3SavingQueue.size(); i++) {
            Track3 track = (Track3) id3SavingQueue.get(i);
            if (handler.writeTags(track, false)) {
                Track3 queueTrack = (Track3) id3SavingQueue.remove(i);
                // the next entry moved into this index, so check it again
                i--;
                // A removed entry that differs from the track just written is only logged, and the
                // loop carries on.
                if (queueTrack == null || !queueTrack.equals(track)) {
                    logger.warning("Failed removing file from id3SavingQueue. File=" + track);
                }

                logger.info("ID3 tag for " + track + " successfully updated and removed from IDSavingQueue.");
            }
        }
    }

    public void runWithProgress(String progressText, Runnable... tasks) {
        // setOverlay accepts a CaptureOverlayPanel in both of its branches, so the direct path
        // below is taken only while transitionPanel is null. Otherwise the panel shows
        // progressText and runs the tasks after 500 ms. In the direct path they run at once on the
        // calling thread, and null entries are skipped.
        if (transitionPanel != null && setOverlay(transitionPanel)) {
            transitionPanel.captureAfterWithLabel(500, progressText, tasks);
        }else {
            for (Runnable task : tasks) {
                if (task != null) {
                    task.run();
                }
            }
        }
    }

    public void runWhenReady(Runnable... tasks) {
        
        // One extra slot holds a RunAfterLayoutTask. With two tasks the array has three, and the
        // value painter overlay is restored once the first two have run.
        Runnable[] copyOf = Arrays.copyOf(tasks, tasks.length+1);

        copyOf[copyOf.length-1] = new RunAfterLayoutTask(this);

        // With the capture overlay the tasks run after 1000 ms. Without it, only the given tasks
        // run, at once on the calling thread.
        if (transitionPanel != null && setOverlay(transitionPanel)) {
            transitionPanel.captureAfter(1000, copyOf);
        }else {
            for (Runnable task : tasks) {
                if (task != null) {
                    task.run();
                }
            }
        }
    }


    public DualSoundPlayer getPlayerDeck() {
        return contentPanel.getDualSoundPlayer();
    }

    public Dimension getSkinSize() {
        return this.minimumSize;
    }

    public Dimension getSkinDimension() {
        return minimumSize;
    }
    

    public void startApplication() {
        PanelRegistry.getInstance().applyChanges();

        contentPanel.initKeyMapping();

        FilearchivePanel.getInstance().rebuildLayout();

        PlayerStateMonitor.getInstance().start();

        setFocusTraversalPolicy(FocusOrderPolicy.getInstance());
        setFocusCycleRoot(true);

        WindowManager.getInstance().register(this);



        // A skin exactly as large as the screen turns on fullscreen. Otherwise a changed
        // installation maximizes and centers the frame; in any other case the frame keeps its
        // current bounds.
        if (isFullscreenDisplay()) {
            setFullscreen(true);
        } else if (StartupController.hasInstallationChanged()) {
            setMaximized(true);
            setLocationRelativeTo(null);
        }

        // Recorded after placement, so it holds the final location from whichever branch ran.
        savedLocation = getLocation();



    }

    /**
     * True asks for MAXIMIZED_BOTH and false for NORMAL, on every platform.
     */
    private void setMaximized(boolean maximize) {
        if (maximize) {
            if (!OS.isMacintosh()) {
                setExtendedState(Frame.MAXIMIZED_BOTH);
            } else {
                setExtendedState(Frame.MAXIMIZED_BOTH);
            }
        } else {
            setExtendedState(Frame.NORMAL);
            if (OS.isMacintosh()) {
            }
        }
    }

    private void hookWindowButtons() {
        try {

            if (getLayeredPane().getComponentCount() < 0) {
                return;
            }

            Component c = getLayeredPane().getComponent(1);
            if (c instanceof SkinTitlePane) {
                SkinTitlePane titlePane = (SkinTitlePane) c;

                int compCount = titlePane.getComponentCount();
                for (int i = 0; i < compCount; i++) {
                    Component comp = titlePane.getComponent(i);
                    if (comp instanceof SkinWindowButton) {
                        SkinWindowButton swb = (SkinWindowButton) comp;
                        if (swb.getActionCommand().equals("Minimize")) {
                            final Action action = swb.getAction();
                            if (action != null) {
                                action.setEnabled(true);
                            }
                            swb.addActionListener(new MinimizeButtonListener(this));
                        }
                    } else if (comp instanceof SystemMenuBar) {
                        SystemMenuBar sysMenuBar = (SystemMenuBar) comp;
                        JMenu menu = (JMenu) sysMenuBar.getComponent(0);
                        for (int j = 0; j < menu.getMenuComponentCount(); j++) {
                            Component menuComp = menu.getMenuComponent(j);
                            if (menuComp instanceof JMenuItem) {
                                JMenuItem item = (JMenuItem) menuComp;
                                Action action = item.getAction();
                                if (action instanceof IconifyAction) {
                                    item.addActionListener(new IconifyMenuListener(this));
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            logger.log(Level.WARNING, "", e);
        }
    }

    /**
     * Acts only on macOS while the skin fills the screen, where it calls hideDock(true). In all
     * other cases it does nothing.
     */
    final void restoreFromMinimize() {
        if (OS.isMacintosh()) {

            if (isFullscreenDisplay()) {
                hideDock(true);
            }
        }
    }

    /**
     * True only when the skin size matches the current display mode in both dimensions. A 1280x800
     * skin on a 1280x800 display gives true; the same skin on 1440x900 gives false, as does a
     * missing size or mode.
     */
    public boolean isFullscreenDisplay() {
        Dimension size = skin.getSize();
        DisplayMode displayMode = getDisplayMode();

        return size != null
                && displayMode != null
                && displayMode.getWidth() == size.width
                && displayMode.getHeight() == size.height;
    }

    /**
     * The flag is inverted before it reaches JNativeMac.HideDock, so hideDock(true) passes false.
     * Nothing happens when the platform key is not set.
     */
    public void hideDock(boolean hide) {
        if (Platform.getPlatformKey() == true) {
            JNativeMac.HideDock(!hide);
        }
    }

    /**
     * Always false when the platform key is not set.
     */
    public boolean isDockVisible() {
        if (Platform.getPlatformKey() == true) {
            return !JNativeMac.isDockHidden();
        }

        return false;
    }

    public boolean isFullscreen() {
        return fullscreenActive;
    }

    /**
     * Editing counts as locked while the content panel shows its waveform.
     */
    public boolean hasLockedEditing() {

        return contentPanel.isWaveformShowing();
    }

    /**
     * The tray controller is created on first use and reused afterwards.
     */
    public void showTips() {
        if (tipsPanel == null) {
            tipsPanel = new TrayController();
        }
        tipsPanel.setTrayMode(true);
    }

    final void openDemoPage() {
        // Any failure to open the page, errors included, is printed and reported in an information
        // dialog instead of being thrown.
        try {
            FileSystemUtils.openUrl(new URL("http://www.vendor.example/demo"));
        } catch (Throwable e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(
                    GuiUtils.getActiveFrame(),
                    "Could not open web browser. Go to www.vendor.example please.",
                    SystemPreferences.getInstance().getAppNameAndVersion(),
                    JOptionPane.INFORMATION_MESSAGE);
        }
    }

    public boolean quit(boolean forceQuit, Runnable... doAfterQuit) {
        // Unless forced, asks for confirmation when a player is active or the preference requires
        // it. OK_OPTION and YES_OPTION are both 0, so Yes continues, while No or closing the
        // dialog returns false.
        if (!forceQuit && (contentPanel.hasActivePlayer() || SystemPreferences.getInstance().isShowConfirmationOnQuit())) {
            int status = Dialogs.showConfirm(this, Translator.getBundle().getString("main/quit_confirmation/message"), Translator.getBundle().getString("main/quit_confirmation/title"), JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE);
            if (status != JOptionPane.OK_OPTION) {
                return false;
            }
        } 


        String message = Translator.getShutdownBundle().getString("main/shutdown_dialog/label[@id='shutdown_solvato']");
        
        AboutDialog splash = new AboutDialog(this);
        splash.setTitle(message);

        ShutdownTask task = new ShutdownTask(this);
        // The listener is attached before ShutdownStarter executes the task, so no progress or
        // completion event is missed. The listener runs doAfterQuit and exits the process when the
        // task is done.
        task.addPropertyChangeListener(new ShutdownProgressListener(this, splash, doAfterQuit));

        // Disabling the frame blocks further input while shutdown runs. It is not enabled again
        // here because the process exits at the end.
        setEnabled(false);
        ShutdownStarter starter = new ShutdownStarter(this, task, splash);

        runWithProgress("", starter);

        // True only means shutdown has begun; the work finishes in the background.
        return true;
    }

    public void stopPlayback() {
        
        // Restores the archive layout before stopping everything in the play history.
        FilearchivePanel.getInstance().restoreLayout();

        contentPanel.getDualSoundPlayer().getPlayHistory().stopAll();            
    }

    public void startPlayback() {
        // In waitlist mode the archive panel is shown instead of the players being stopped. In
        // both modes the content panel is suspended, and fullscreen is re-entered if the
        // preference says so.
        if (SystemPreferences.getInstance().isWaitlistMode()) {
            PanelRegistry.getInstance().getFileArchivePanel().show();
        }
        else {
            DualSoundPlayer.getInstance().stopPlayers();
        }
        
        contentPanel.suspend();


        if (SystemPreferences.getInstance().g_getFullscreen()) {
            setFullscreen(true);
        }
    }

    public void setFullscreen(boolean enabled) {
        if (enabled) {
            // The frame is hidden and disposed before setUndecorated because decoration can only
            // change while the frame is not displayable; setVisible(true) then rebuilds it. On the
            // Mac platform key, entering also moves the frame to 0,0 and calls hideDock(false).
            if (Platform.getPlatformKey() == true) {
                hideDock(false);
                setVisible(false);
                this.dispose();
                this.setUndecorated(true);
                setLocation(0, 0);
                setExtendedState(Frame.MAXIMIZED_BOTH);
                setVisible(true);
            } else {
                setVisible(false);
                this.dispose();
                this.setUndecorated(true);
                setExtendedState(Frame.MAXIMIZED_BOTH);
                setVisible(true);
            }
            fullscreenActive = true;
            // The preference is written on both paths, so startPlayback can re-enter the mode
            // later.
            SystemPreferences.getInstance().g_setFullscreen(enabled);
        } else {
            // Leaving on the Mac platform key calls hideDock(true) and does not reset the extended
            // state. Elsewhere the frame returns to NORMAL.
            if (Platform.getPlatformKey() == true) {
                hideDock(true);
                setVisible(false);
                this.dispose();
                this.setUndecorated(false);
                setVisible(true);
            } else {
                setVisible(false);
                this.dispose();
                this.setUndecorated(false);
                setExtendedState(Frame.NORMAL);
                setVisible(true);
            }
            WindowManager.getInstance().register(this);
            fullscreenActive = false;
            SystemPreferences.getInstance().g_setFullscreen(enabled);
        }

        // The menu item that mirrors fullscreen is refreshed after either change.
        ToolSwitchMenu selectionMenu = ToolSwitchMenu.getInstance(MainModeToolbar.getInstance().getPreferencesButton());
        selectionMenu.refreshFullscreenItem();
    }

    public void runStartupTasks() {
        // The update check runs on its own thread so startup does not wait for it. Both debug
        // flags default to false, so the monitor windows open only when those properties are set.
        if (SystemPreferences.getInstance().isCheckForUpdatesOnStartup()) {
            StartupThread2 thread = new StartupThread2(this);
            thread.start();
        }

        new KeyBlacklistChecker().execute();


        if (DebugFlags.getBooleanProperty("debug.show_performance_monitor", false)) {
            new PerformanceMonitorPanel();
        }

        if (DebugFlags.getBooleanProperty("test.show_automator", false)) {
            MidiRecorderPanel midiAutomatorPanel = new MidiRecorderPanel();
            midiAutomatorPanel.showWindow();
        }

    }

    public void pausePlayback() {
        // Saves the archive layout before pausing all players in the play history.
        FilearchivePanel.getInstance().saveLayout();
        contentPanel.getDualSoundPlayer().getPlayHistory().pauseAll();
    }

    private boolean switchDisplayMode(boolean fullscreen) {
        Dimension screenSize = SkinManager.getInstance().getSize();
        if (originalDisplayMode == null) {
            GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
            screenDevice = env.getDefaultScreenDevice();
            originalDisplayMode = screenDevice.getDisplayMode();
        }

        fullscreenDisplayMode = new DisplayMode(screenSize.width, screenSize.height,
                originalDisplayMode.getBitDepth(),
                originalDisplayMode.getRefreshRate());


        if (fullscreen) {
            if (originalDisplayMode.getWidth() != screenSize.width
                    || originalDisplayMode.getHeight() != screenSize.height) {
                if (SystemUtils.setDisplayMode(fullscreenDisplayMode, true)) {
                    fullscreenActive = true;
                    return true;
                } else {
                    logger.warning("Couldn't change DisplayMode to "
                            + fullscreenDisplayMode.getWidth()
                            + " " + fullscreenDisplayMode.getHeight() + " "
                            + fullscreenDisplayMode.getBitDepth() + " "
                            + fullscreenDisplayMode.getRefreshRate());
                }
            }
        } else {
            if (SystemUtils.setDisplayMode(originalDisplayMode, false)) {
                fullscreenActive = false;
                return true;
            } else {
                logger.warning("Couldn't change DisplayMode to "
                        + fullscreenDisplayMode.getWidth()
                        + " " + fullscreenDisplayMode.getHeight() + " "
                        + fullscreenDisplayMode.getBitDepth() + " "
                        + fullscreenDisplayMode.getRefreshRate());
            }
        }
        return false;
    }

    public void setSkinSize(Dimension size) {
        // getSkinSize and getSkinDimension both return the size stored here.
        minimumSize = size;
        new Dimension(size.width, size.height);

    }

    @Deprecated
    public void legacyNoOp() {
    }

    public void toggleDock() {
        // Reads the native dock state and asks for the opposite. Unlike hideDock, it does not
        // check the platform key.
        JNativeMac.HideDock(!JNativeMac.isDockHidden());

    }

    public void showMainMenu() {
        PreferencesPanel2.getInstance().showDefaultSetup();
    }

    public void showSetup() {
        // Hides the main frame and shows a new splash frame in its place.
        SplashFrame splasher = new SplashFrame();
        setVisible(false);
        splasher.setVisible(true);
    }

    public ShortcutOverlay getSettingsOverlay() {
        // Null whenever the current overlay is anything other than a ShortcutOverlay.
        JPanel overlay = getOverlay();
        if (overlay instanceof ShortcutOverlay) {
            return (ShortcutOverlay) overlay;
        } else {
            return null;
        }
    }

    public void showWelcomeOrOverlay(boolean enabled) {
        // True shows the shortcut overlay; false shows the value painter.
        if (enabled) {
            setOverlay(ShortcutOverlay.getInstance());
        } else {
            setOverlay(ValuePainterPanel.getInstance());
        }
    }

    public boolean setOverlay(JPanel panel) {
        // Without overlay mixing, any panel becomes the glass pane and the call returns true. With
        // mixing, only a ShortcutOverlay or CaptureOverlayPanel is installed and shown. Any other
        // panel is not installed, and false is returned; for example, ValuePainterPanel leaves the
        // previous pane in place but hidden.
        if (!VideoOutputController.supportsOverlayMixing()) {
            layer.setGlassPane(panel);
            return true;
        }

        boolean success = false;
        boolean everVisible = panel instanceof ShortcutOverlay
                || panel instanceof CaptureOverlayPanel;

        if (everVisible) {
            layer.setGlassPane(panel);
            success = true;

        }
        
        // Visibility is applied to whatever pane is now installed, so a rejected panel still hides
        // the previous overlay.
        if (layer.getGlassPane() != null) {
            layer.getGlassPane().setVisible(everVisible);
        }
        return success;
    }

    public JPanel getOverlay() {
        return layer.getGlassPane();
    }

    public void setAudioEnabled(boolean audioEnabled) {
        contentPanel.setWaveformEnabled(audioEnabled);

    }

    private void scheduleRefresh() {
        Timer timer = new Timer(3 * 60 * 10 * 1000, new NewWindowListener(this));
        timer.setRepeats(false);
        timer.start();
    }

    public void reloadSkin() {
        // Reapplies only when a skin manager was obtained in the constructor.
        if (skin != null) {
            applySkin();
        }
    }

    public void applySkin() {
        // Applying a skin consists of sizing the frame to it through applySkinSize.
        applySkinSize();

    }

    /**
     * The frame's size and minimum size follow the skin, so a frame left larger by a taller skin
     * shrinks back to the skin applied after it. Read errors are logged and do not stop startup.
     */
    protected void applySkinSize() {
        if (skin == null) {
            logger.warning("No skin loaded!");
            return;
        }

        logger.info("Creating Main GUI Skin...");
        try {
            minimumSize = skin.getSize();
            setMinimumSize(minimumSize);
            setSize(minimumSize);
        } catch (Exception ex) {
            logger.log(Level.WARNING, "Skin is corrupt! Couldn't read all settings", ex);
        }

    }

    public void toggleFullscreen() {
        // Based on fullscreenActive, so it flips whatever setFullscreen last applied.
        setFullscreen(!isFullscreen());
    }

    public static Window getMainWindow() {
        // Returns the frame without creating it, so the result is null before the first
        // getInstance call.
        Window window = instance2;
        if (window != null) {
            return window;
        } else {
            return null;
        }
    }

    public void quitAfterConfirm() {
        // Forces the quit without the confirmation dialog. A RestartRunnable runs after shutdown
        // finishes, just before the process exits.
        RestartRunnable runTask = new RestartRunnable(this);

        quit(true, runTask);
    }
}
