/*
 * Drives application startup as an Observable singleton. init() sets up logging, a shutdown hook,
 * data directories and presets, then checks write access, installs missing licence key files and
 * checks the classpath, before handing on through initLicence and initMainApplication to
 * finishUserInterfaceInit. That last step starts the audio engine, applies the skin, builds the
 * main window and shows it. Observers receive IndexedLabel values with a percentage from 1 to 100,
 * plus one RESULT_OK. Dialog choices come back through a one-element int array that button
 * listeners fill before the option dialog closes, and most failed checks end in a message followed
 * by exitApplication or System.exit.
 */
package solvato;

import com.l2fprod.util.OS;
import com.solvato.main.view.Start;
import com.solvato.preferences.SystemPreferences;
import com.solvato.util.SolvaToEditionChecker;

import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.Observable;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

import model.PlayerNative;

import net.roydesign.mac.MRJAdapter;

import org.apache.commons.io.FileUtils;
import org.jdesktop.swingx.RepaintManagerX;

/**
 * Controls the startup of the application: licence checks, audio engine
 * initialisation and creation of the main window. The progress is reported
 * to the registered observers.
 */
public class StartupController extends Observable
{

    private static StartupController instance = null;
    /**
     * showMainWindow measures startupTime as the current time minus this value.
     */
    public static long startTime;
    private boolean demoEdition;
    private MainWindow mainFrame;
    static Logger log;
    public static long readyTime = 0;
    public static long startupTime;
    private JProgressBar progressBar;
    /**
     * setProgressState hides the progress bar only for MODE_LICENCED.
     */
    private static final int MODE_DEMO = 0;
    private static final int MODE_LICENCED = 1;    
    private int progressState;
    private Thread t_shutdownhook;
    /**
     * Cached result of hasInstallationChanged; null until first computed.
     */
    static Boolean newInstallation = null;
    /**
     * Set by readStartupArgs from the first command-line argument; when non-null, initLicence
     * opens an activation dialog for that file.
     */
    File startupFile = null;
    private ConfigReader messages;
    public static final int RESULT_OK = 0;

    /**
     * Compares the modification time of umif.ini in the working directory with the stored last
     * installation time. A missing file counts as unchanged. A differing time is stored and
     * reported as changed, so only the first run after a new install sees true. The answer is
     * cached for the rest of the run.
     */
    public static boolean hasInstallationChanged()
    {

        if (newInstallation != null) {
            return newInstallation;
        }

        File f = new File("umif.ini");

        if (!f.exists()) {
            newInstallation = false;
            return newInstallation;
        }

        long installTime = f.lastModified();

        // check if it's the first time this installer pass.
        if (SystemPreferences.getInstance().getLastInstallationTime() != installTime) {
            SystemPreferences.getInstance().setLastInstallationTime(installTime);
            newInstallation = true;
            return newInstallation;
        }

        newInstallation = false;
        return newInstallation;
    }

    public static synchronized StartupController getInstance()
    {

        if (instance == null) {
            instance = new StartupController();
        }

        return instance;

    }

    /**
     * Null until init has created the hook.
     */
    public Thread getShutdownHook()
    {
        return t_shutdownhook;
    }

    /**
     * Runs init on the event thread: from any other thread it blocks in invokeAndWait until init
     * returns, on the event thread it calls run directly. Neither StartupThread object is started
     * as a thread; both serve only as Runnables. Errors are printed and the method returns.
     */
    public void startOnEventDispatch()
    {
        Thread initThread = new StartupThread(this);

        // ensures that UM is running in edt        
        Runnable initTask = new StartupThread(this);

        if (!SwingUtilities.isEventDispatchThread()) {
            try {
                System.out.println("start UM in EDT...");
                SwingUtilities.invokeAndWait(initThread);
            }
            catch (InterruptedException ex) {
                ex.printStackTrace();
            } catch (InvocationTargetException ex) {
                ex.printStackTrace();
            }
        } else {
            initTask.run();
        }
    }

    private StartupController()
    {

        demoEdition = false;
        progressState = 0;
    }

    public void init()
    {
        /**
         * Init logging
         */
        notifyProgress(1, "Init Logging...");
        ActivationLogger.getInstance().init();

        enableOptimizedDrawing();
        log = Logger.getLogger(this.getClass().getName());
        messages = ConfigReader.getInstance();

        // The hook runs ResetPidTask when the JVM exits; shutdown(false) removes it again.
        t_shutdownhook = new Thread(new ResetPidTask(this));
        Runtime.getRuntime().addShutdownHook(t_shutdownhook);

        notifyProgress(4, messages.getString("splash/message[@id='prepare_dirs']"));
        createDataDirectories();

        notifyProgress(5, messages.getString("splash/message[@id='loading_presets']"));
        WindowManager.loadPresets(SystemPreferences.getInstance().getUMDataDirectory());
        MRJAdapter.addOpenDocumentListener(new ApplicationEventListener(this));
        notifyProgress(6, messages.getString("splash/message[@id='initializing_audioengine']"));


        // Without write access to the licence directory a key file could not be installed, so the
        // user is told and exitApplication ends the JVM.
        File f = new File(SystemPreferences.getInstance().getLicenceKeyDirectory());
        if (!f.canWrite()) {
            String message = messages.getString("errors/jdialog[@id='no_write_rights']/title");
            String body = messages.getString("errors/jdialog[@id='no_write_rights']/message") + " \"" + f + "\"";
            Dialogs.showError(JFrame.getFrames()[0], body, message);
            exitApplication();
        }

        // Video and audio editions keep separate key files; a missing one is installed from the
        // bundled resource as type 1 or type 0.
        if (SolvaToEditionChecker.isVideoEdition()) {
            if (!LicenceStore.getInstance().getVeLicenceKeyFile().exists()) {
                installEdition(1);
            }
        } else {
            if (!LicenceStore.getInstance().getLicenceKeyFile().exists()) {
                installEdition(0);
            }
        }

        // refuse to start a manipulated installation
        if (LicenceStore.isInstalledJarOnClasspath()) {
            String msg = messages.getString("activation/messages/message[@id='version_manipulated']");
            Dialogs.showMessage(JFrame.getFrames()[0], msg);
            exitApplication();
        }

        notifyProgress(8, messages.getString("splash/message[@id='initializing_audioengine']"));
        // Licence files are synced before initLicence reads the key.
        initLicenceFiles();
        initLicence();
    }

    private void enableOptimizedDrawing()
    {
        RepaintManager.setCurrentManager(new RepaintManagerX(RepaintManager.currentManager(null)));
    }

    /**
     * Initialises the licence key with the stored purchase ID. A file given as first argument is
     * opened in an activation dialog with the splash hidden, before the result is checked. Result
     * 1 with a valid licence goes on to initMainApplication. Any other outcome logs, shows the
     * invalid-licence dialog and then calls System.exit(0), even after a successful activation in
     * that dialog.
     */
    private void initLicence()
    {
        notifyProgress(15, messages.getString("splash/message[@id='initializing_audioengine']"));
        System.out.println("UMS.getInstance().getLicenceKeyPath() = " + LicenceStore.getInstance().getLicenceKeyPathForEdition());
        int result = FeatureFlags.initLicenceKey(LicenceStore.getInstance().getLicenceKeyPathForEdition(), SystemPreferences.getInstance().getPurchaseID());

        readStartupArgs(); // if a file was passed at startup, show the activation dialog for it
        
        if (startupFile != null)
        {
            ActivationDialog2 ad2 = ActivationDialog2.getInstanceForFile(getActiveFrame(), startupFile.getAbsolutePath());
            StartupSplashPanel.getInstance().hide();
            ad2.setVisible(true);
            StartupSplashPanel.getInstance().show();
        }

        if (result == 1 && FeatureFlags.isLicenceValid()) {
            // Demo, trial and limited editions all count as demo for the rest of startup.
            demoEdition = FeatureFlags.isDemoEdition() || FeatureFlags.isTrialEdition() || FeatureFlags.isLimitedEdition();
            initMainApplication(); // continue init here

        } else {
            log.warning("Couldn't initialize skf. error-code=" + result);
            logInitFailure();
            System.exit(0);
        }
    }

    public boolean isDemoEdition() {
        return demoEdition;
    }

    private void logInitFailure()
    {
        log.info("--------------------------------------");
        log.info("#in....k...");
        log.info("uml=" + FeatureFlags.getEditionName());
        log.info("--------------------------------------");

        showInvalidLicenceDialog();
    }

    public Frame getMainFrame()
    {
        return getActiveFrame();
    }

    /**
     * Initializes the main application: checks the licence key, applies the
     * user settings and then continues with the user interface.
     */
    private void initMainApplication()
    {
        log.info("--------------------------------------");
        log.info("uml=" + FeatureFlags.getEditionName());
        log.info("--------------------------------------");


        // Demo editions show the demo dialog; others load the key again and exit if that does not
        // return 1.
        if (isDemoEdition()) {
            DemoDialog2 stdd = DemoDialog2.getInstance(getActiveFrame());
            stdd.showStartPage();
            stdd.showDialog(true);
        } else {
            int result = FeatureFlags.loadLicenceKey(LicenceStore.getInstance().getLicenceKeyPathForEdition(), SystemPreferences.getInstance().getPurchaseID());
            if (result != 1) {
                log.warning("Couldn't initialize skf. error-code=" + result);
                logInitFailure();
                System.exit(0);
            }
        }

        // Assigns the cached value back; hasInstallationChanged has already stored it.
        newInstallation = hasInstallationChanged();

        // After a new install, latency and mixer quality are reset to their defaults.
        if (newInstallation) {
            applyDefaultAudioSettings();
        }

        // With none of the five blocking states, the demo flag is recomputed, report and settings
        // tasks are registered and an ExitTimer is created without keeping a reference to it.
        if (!FeatureFlags.isBlockedEdition() && !FeatureFlags.isExpiredEdition() && 
                !FeatureFlags.isOutdatedEdition() && !FeatureFlags.isRevokedEdition() &&
                    !FeatureFlags.isOutdatedVideoEdition())
         {
            demoEdition = FeatureFlags.isDemoEdition() || FeatureFlags.isTrialEdition() || FeatureFlags.isLimitedEdition();
            FeatureFlags.setReportTask(new ShowReportTask(this));
            FeatureFlags.setSettingsTask(new ShowSettingsTask(this));

            new ExitTimer();

        } else if (newInstallation && (FeatureFlags.isOutdatedEdition() || FeatureFlags.isOutdatedVideoEdition()))
        {
            DemoDialog dialog = DemoDialog.getInstance(this);
            dialog.setDialogVisible(true);

            // Choice 1 renames the user key from name.uky to name_backup.uky, installs the demo
            // edition, resets the skin and restarts the licence flow; choice 2 carries on as
            // usual; any other result exits.
            switch (dialog.getResult()) {
                case 1:
                    File f = SystemPreferences.getInstance().getCurrentUserKey();
                    String key = f.getAbsolutePath();
                    if (f.exists()) {
                        String backupkey = key.replace(".uky", "_backup.uky");
                        f.renameTo(new File(backupkey));
                    }

                    installDemoEdition();
                    SystemPreferences.getInstance().setSkin(
                            new File(SystemPreferences.getInstance().getDefaultSkin().getFile()));
                    LicenceStore.getInstance().removeIkPreference();
                    if (newInstallation) // force the default skin
                    {
                        SystemPreferences.getInstance().setSkin(
                                SystemPreferences.getInstance().getDefaultSkinAsFile());

                    }

                    initLicence();
                    // Returns because the nested initLicence call has already run the remaining
                    // startup.
                    return;

                case 2:
                    break;
                default:
                    exitApplication();
            }
        }

        if (newInstallation) // force the default skin
        {
            SystemPreferences.getInstance().setSkin(
                    SystemPreferences.getInstance().getDefaultSkinAsFile());

        }

        LicenceStore.getInstance().removeIkPreference();

        finishUserInterfaceInit();
    }

    /**
     * Takes the first frame the JVM knows about, so at least one frame must exist; otherwise the
     * array access throws.
     */
    private Frame getActiveFrame()
    {
        Frame[] frames = JFrame.getFrames();
        return frames[0];
    }    

    public void finishUserInterfaceInit()
    {

        // A licence property, whose name is stored encrypted, must equal a stored decrypted value
        // or, failing that, SystemUtils.getPlatformKey(); either match counts as the correct OS.
        boolean correctOs = FeatureFlags.getLicenceProperties().getProperty(LicenceStore.getInstance().decrypt("BRwxoDWB6io=")).
                equals(LicenceStore.getInstance().decrypt("bhVPicrpKTp2K/SQvmSqgQ=="));

        if (!correctOs) {
            correctOs = FeatureFlags.getLicenceProperties().getProperty(LicenceStore.getInstance().decrypt("BRwxoDWB6io=")).
                    equals(SystemUtils.getPlatformKey());
        }

        // On a wrong OS the user sees a message and the activation dialog; the app exits unless
        // activation succeeds, and then startup continues without initialising the audio engine.
        if (!correctOs) {
            String msg = messages.getString("activation/messages/message[@id='wrong_os']");
            Dialogs.showMessage(getActiveFrame(), msg);

            ActivationDialog2 um_act2 = ActivationDialog2.getInstance(this.getActiveFrame());
            um_act2.setVisible(true);
            if (!um_act2.isActivated()) {
                exitApplication();
            }

        }
        else if (!SystemUtils.isVersionOlder(
                FeatureFlags.getLicenceProperties().getProperty(
                LicenceStore.getInstance().decrypt("f3bw/EFJAp3m3BV1dDkgSA==")),
                SystemPreferences.getInstance().getAppVersion())) {
            showWrongVersionDialog();
        } else {

            SystemPreferences pref = SystemPreferences.getInstance();
            // init the audio engine now
            long result = FeatureFlags.initAudioEngine(pref.audio_getSoundSystem(), pref.audio_getMixerQuality(), pref.audio_getTimeStretchingQuality(), pref.audio_getFrequency(), pref.audio_getPreferredASIODriver(), pref.audio_getLatency(), 60);

            // Result 1 starts the engine, -10 exits with the manipulated-version message, 0 shows
            // a generic error but continues, and -31 shows an HTML message with clickable links;
            // any other code continues silently.
            if (result == 1L) {
                FeatureFlags.startAudioEngine();
            } else if (result == -10L) {
                String msg = messages.getString("activation/messages/message[@id='version_manipulated']");
                Dialogs.showMessage(getActiveFrame(), msg);
                exitApplication();
            } else if (result == 0L) {
                String title = messages.getString("errors/jdialog[@id='unspecified_audio_engine_error']/title");
                String message = messages.getString("errors/jdialog[@id='unspecified_audio_engine_error']/message");

                Dialogs.showError(getActiveFrame(), message, title);
                log.warning("Unspecified error while initializing audioengine...");
            } else if (result == -31L) {
                JEditorPane jep = new JEditorPane();
                jep.setEditable(false);
                jep.setOpaque(false);
                jep.setContentType("text/html");
                jep.addHyperlinkListener(new HyperlinkOpener(this));

                String msg = ConfigReader.getInstance().getString(
                        "errors/jdialog[@id='hardware_acceleration_disabled_audio_engine_error']/message");
                msg = ThemeManager.getInstance().buildHtmlStyle(msg);

                jep.setText(msg);

                String title = messages.getString("errors/jdialog[@id='hardware_acceleration_disabled_audio_engine_error']/title");
                Dialogs.showMessageDialog(getActiveFrame(), jep, title,
                        JOptionPane.INFORMATION_MESSAGE);
                log.warning("hardware acceleration disabled error while initializing audioengine...");
            }

        }

        // Observable delivers only while the changed flag is set and clears it afterwards, so
        // RESULT_OK goes out only if an earlier notifyProgress set the flag; setChanged then
        // prepares the next notification.
        notifyObservers(RESULT_OK);
        setChanged();

        notifyProgress(26, messages.getString("splash/message[@id='init_skinning']"));
        {
            Stopwatch stopwatch = new Stopwatch(true);
            stopwatch.start();
            // applies the skin itself
            ThemeManager.getInstance().applySkin();
            stopwatch.printDuration("Skinning initialied. ");
        }

        notifyProgress(80, messages.getString("splash/message[@id='init_player']"));

        ModelManager.getInstance().onReady();

        if (SystemPreferences.getInstance().isCheckFAConsistencyEnabled()) {
            notifyProgress(82, messages.getString("splash/message[@id='checking_fa_consistency']"));

            FileArchiveManager.getInstance().getFileCount();
        }

        notifyProgress(83, messages.getString("splash/message[@id='creating_userinterface']"));
        mainFrame = MainWindow.getInstance();

        mainFrame.updateTitle();

        // Called only to create the preview panel before startApplication; the instance is not
        // kept here.
        PreviewPlayerPanel.getInstance();
        notifyProgress(84, messages.getString("splash/message[@id='init_userinterface']"));

        mainFrame.startApplication();
        MixerPanel2.getInstance().refresh();

        notifyProgress(99, messages.getString("splash/message[@id='init_finished']"));
        showMainWindow();
    }

    /**
     * Fills {version} with the licence's version, or "?" when the property is absent; any
     * exception while doing so ends the JVM with status -1.
     */
    private void showWrongVersionDialog()
    {
        String title = messages.getString("activation/jdialog[@id='wrong_version_number']/title");
        String message = messages.getString("activation/jdialog[@id='wrong_version_number']/message");

        try {
            String existingVersion = FeatureFlags.getLicenceProperties().getProperty(
                    LicenceStore.getInstance().decrypt("f3bw/EFJAp3m3BV1dDkgSA=="));

            if (existingVersion == null) {
                existingVersion = "?";
            }

            message = message.replaceAll("\\{version}", existingVersion);
        } catch (Exception e) {
            log.log(Level.WARNING, "", e);
            System.exit(-1);
        }

        // The button listeners share this array; CloseDialogListener3 writes -1, and the switch
        // below treats 1 as use demo and 2 as activate. Closing the dialog any other way leaves
        // -1, which exits. The return value of showOptionDialog is not used.
        int[] output = new int[]{-1};

        // make demo buttons
        ActionButton btnUseDemo = new ActionButton(
                messages.getString("activation/jdialog[@id='wrong_version_number']/jbutton[@id='use_demo_edition']/text"));

        btnUseDemo.addActionListener(new FirstChoiceListener2(this, output, btnUseDemo));
        
        // make licence buttons
        ActionButton btnInsertKey = new ActionButton(
                messages.getString("activation/jdialog[@id='activation']/jbutton[@id='activate_um']/text"));

        btnInsertKey.addActionListener(new SecondChoiceListener2(this, output, btnInsertKey));

        ActionButton btnCloseUm = new ActionButton(
                messages.getString("activation/jdialog[@id='activation']/jbutton[@id='close_um']/text"));

        btnCloseUm.addActionListener(new CloseDialogListener3(this, output, btnCloseUm));

        Object preselect = btnUseDemo;
        int optiontype = JOptionPane.YES_NO_CANCEL_OPTION;
        JOptionPane.showOptionDialog(getActiveFrame(), message, title,
                optiontype, JOptionPane.QUESTION_MESSAGE,
                null, new JButton[]{btnUseDemo, btnInsertKey, btnCloseUm}, preselect);

        // Case 1 installs the demo key, closes the dialog window, asks for a restart and exits;
        // case 2 opens activation and exits only if it fails; any other value exits.
        switch (output[0]) {
            case 1:
                installDemoEdition();

                Window w = SwingUtilities.getWindowAncestor(btnUseDemo);
                w.dispose();

                String msg = messages.getString("activation/messages/message[@id='restart_to_use_demo_edition']");
                Dialogs.showMessage(getActiveFrame(), msg);

                exitApplication();
                break;
            case 2:
                ActivationDialog2 um_act2 = ActivationDialog2.getInstance(getActiveFrame());
                um_act2.setVisible(true);
                if (!um_act2.isActivated()) {
                    exitApplication();
                }
                break;
            default:
                exitApplication();
        }
    }

    /**
     * Same three-button flow as showWrongVersionDialog, using the invalid-key texts and the
     * FirstChoice, SecondChoice and CancelChoice listeners to fill output[0].
     */
    private void showInvalidLicenceDialog()
    {
        String title = messages.getString("activation/jdialog[@id='invalid_licence_key']/title");
        String message = messages.getString("activation/jdialog[@id='invalid_licence_key']/message");

        int[] output = new int[]
        {

            -1
        };

        // make demo buttons
        ActionButton btnUseDemo = new ActionButton(
                messages.getString("activation/jdialog[@id='invalid_licence_key']/jbutton[@id='use_demo_edition']/text"));

        btnUseDemo.addActionListener(new FirstChoiceListener(this, output, btnUseDemo));

        // make licence buttons
        ActionButton btnInsertKey = new ActionButton(
                messages.getString("activation/jdialog[@id='activation']/jbutton[@id='activate_um']/text"));

        btnInsertKey.addActionListener(new SecondChoiceListener(this, output, btnInsertKey));

        ActionButton btnCloseUm = new ActionButton(
                messages.getString("activation/jdialog[@id='activation']/jbutton[@id='close_um']/text"));

        btnCloseUm.addActionListener(new CancelChoiceListener(this, output, btnCloseUm));

        Object preselect = btnUseDemo;
        int optiontype = JOptionPane.YES_NO_CANCEL_OPTION;
        JOptionPane.showOptionDialog(getActiveFrame(), message, title,
                optiontype, JOptionPane.QUESTION_MESSAGE,
                null, new JButton[]
                {

                    btnUseDemo, btnInsertKey, btnCloseUm
                }, preselect);

        switch (output[0]) {
            case 1:
                installDemoEdition();

                Window w = SwingUtilities.getWindowAncestor(btnUseDemo);
                w.dispose();

                String msg = messages.getString("activation/messages/message[@id='restart_to_use_demo_edition']");
                Dialogs.showMessage(getActiveFrame(), msg);

                exitApplication();
                break;
            case 2:
                ActivationDialog2 um_act2 = ActivationDialog2.getInstance(getActiveFrame());
                um_act2.setVisible(true);
                if (!um_act2.isActivated()) {
                    exitApplication();
                }
                break;
            default:
                exitApplication();
        }
    }

    /**
     * Creates the data directory and the current file-archive directory when they are missing; a
     * failed mkdirs is only logged at FINEST, and startup goes on.
     */
    private void createDataDirectories()
    {
        File dirData = SystemPreferences.getInstance().getUMDataDirectory();
        boolean created;
        if (dirData.exists() == false) {
            created = dirData.mkdirs();
            log.finest("Create dirData /data: " + created);
        }

        File dirFileArchive = SystemPreferences.getInstance().fa_getCurrentFileArchiveDirectory();
        if (dirFileArchive.exists() == false) {

            created = dirFileArchive.mkdirs();
            log.finest("Create dirData /data/filearchive: " + created);
        }
    }

    public void showMainWindow()
    {
        startupTime = System.currentTimeMillis() - StartupController.startTime;
        // Rounds to tenths of a second: 12345 ms / 100 = 123.45, rounded to 123, then / 10 gives
        // 12.3, shown as "12.3s".
        notifyProgress(100, String.format(messages.getString("splash/message[@id='startup_time']"), "" + Math.round(startupTime / 100d) / 10d + "s"));
        log.info("----StartUp-time: " + startupTime / 1000d + "s");
        System.out.println("----StartUp-time: " + startupTime / 1000d + "s");
        // Stores this process's id in the preferences once the window is about to be shown.
        SystemPreferences.getInstance().setPID(ProcessIdProvider.getProcessId());
        mainFrame.startPlayback();
        mainFrame.toFront();

        try {
            mainFrame.setVisible(true);
        } catch (Exception e) {
            log.log(Level.ALL, e.toString());
            // drop the additional preferences if the window could not be shown
            FileUtils.deleteQuietly(SystemPreferences.getInstance().getAdditionalPrefsFile());
            System.exit(0);
        }
        // Set only after the window has become visible without an exception.
        MainWindow.initialized = true;

        // Feature flag 4 also decides in shutdown whether MIDI ports are closed.
        if (FeatureFlags.hasFeature(4)) {
            new AudioEngineStarter(this).start();
        }

        MasterEffectsPanel.getInstance().resume();

        readyTime = System.currentTimeMillis();

        StartupTask startupTask = new StartupTask(this);

        // With feature flag 6 the startup task goes to the activation splash; otherwise it runs at
        // once on this thread.
        if (FeatureFlags.hasFeature(6)) {
            ActivationSplash.getInstance().show(startupTask);
            PlayerNative.DFN("rgjkh454dsg");
        } else {
            startupTask.run();
        }
    }

    /**
     * Installs the edition type read by SolvaToEditionChecker; installEdition passes demo=false,
     * so the full key resource for that type is copied.
     */
    public static boolean installDemoEdition()
    {
        int demoType = SolvaToEditionChecker.readEdition();
        return installEdition(demoType);
    }

    /**
     * Always calls installEditionFiles with demo=false.
     */
    public static boolean installEdition(int type)
    {
        boolean demo = false;

        return installEditionFiles(type, demo);

    }

    /**
     * Installs the licence key file of the given edition. If demo is true,
     * the limited demo licence is installed instead of the full one.
     */
    public static boolean installEditionFiles(int type, boolean demo)
    {
        String file = "";
        File udkFile = null;
        // Type 1 selects the video key file and resources; any other type selects the audio key,
        // with the demo flag choosing between two resource sets (Linux uses udk_l in both).
        if (type == 1) {
            udkFile = LicenceStore.getInstance().getVeLicenceKeyFile();

            if (OS.isWindows()) {
                file = "/res/system/udk_ve_w";
            } else if (OS.isLinux()) {
                file = "/res/system/udk_ve_l";
            } else if (OS.isMacintosh()) {
                file = "/res/system/udk_ve_m";
            }

        } else // audio/dual edition
        {
            udkFile = LicenceStore.getInstance().getLicenceKeyFile();
            if (demo) {
                if (OS.isWindows()) {
                    file = "/res/system/udk_b_w";
                } else if (OS.isLinux()) {
                    file = "/res/system/udk_l";
                } else if (OS.isMacintosh()) {
                    file = "/res/system/udk_b_m";
                }
            } else {
                if (OS.isWindows()) {
                    file = "/res/system/udk_w";
                } else if (OS.isLinux()) {
                    file = "/res/system/udk_l";
                } else if (OS.isMacintosh()) {
                    file = "/res/system/udk_m";
                }
            }
        }


        // A failed copy shows a no-write-rights message naming the key's directory and exits with
        // 0, so the load below runs only after a successful copy.
        boolean isInstalled = true;
        try {
            URL url = StartupController.class.getResource(file);
            File destFile = udkFile;
            FileUtils.copyURLToFile(url, destFile);
        } catch (IOException e) {
            log.log(Level.WARNING, "", e);
            isInstalled = false;
        }

        if (!isInstalled) {
            String message = ConfigReader.getInstance().getString("errors/jdialog[@id='no_write_rights2']/title");
            String body = ConfigReader.getInstance().getString("errors/jdialog[@id='no_write_rights2']/message").
                    replace("$dir", "\"" + udkFile.getParentFile().getAbsolutePath() + "\"");

            Dialogs.showTitledMessage(null, body, message);
            System.exit(0);
        } else {
            // The copied key is loaded with purchase ID "0"; on result 1 that ID is stored and
            // true returned, any other result returns false.
            int result = FeatureFlags.loadLicenceKey(udkFile.getAbsolutePath(), "0");

            if (result == 1) {
                SystemPreferences.getInstance().setPurchaseID("0");
                return true;
            }
        }

        return false;
    }

    /**
     * Observable sends only while the changed flag is set, so each label reaches observers only if
     * an earlier call set the flag; setChanged then prepares the next call.
     */
    public void notifyProgress(int i, String message)
    {
        notifyObservers(new IndexedLabel(i, message));
        setChanged();
    }

    /**
     * Compacts and closes the file archive only if it already exists, so an early shutdown does
     * not create it. keepHook=false unregisters the hook, which Runtime refuses with
     * IllegalStateException once the JVM is shutting down; exitApplication keeps it, so the hook
     * still runs at System.exit.
     */
    public void shutdown(boolean keepHook)
    {

        // check that FA is instanciated - may not of been, seeing as we're terminating
        if (FileArchive.isInstantiated()) {
            FileArchive.getInstance().shutdownCompact();
            FileArchiveDatabase.getInstance().close();
        }

        if (!keepHook) {
            Runtime.getRuntime().removeShutdownHook(t_shutdownhook);
        }

        FeatureFlags.shutdownEngine();

        if (FeatureFlags.hasFeature(4)) {
            MidiManager.getInstance().closePorts();
        }
        System.exit(0);
    }

    public void exitApplication()
    {
        shutdown(true);
    }

    /**
     * Other states are only recorded; just MODE_LICENCED hides the progress bar.
     */
    public void setProgressState(int state)
    {
        progressState = state;
        if (state == MODE_LICENCED) {
            progressBar.setVisible(false);
        }
    }

    private void applyDefaultAudioSettings()
    {
        SystemPreferences pref = SystemPreferences.getInstance();

        pref.audio_setLatency(pref.audio_getLatencyDefault());
        pref.audio_setMixerQuality(pref.audio_getMixerQualityDefault());
    }

    private void initLicenceFiles()
    {
        LicenceStore.syncDkValues();
        LicenceStore.syncItValues();
        LicenceStore.syncUcValues();
    }

    /**
     * Fills {version}, {edition}, {days} and {starts} into the trial message and offers two
     * buttons: index 0 (YES_OPTION) returns false, index 1 returns true, and closing the dialog
     * calls shutdown(false).
     */
    private boolean showTrialStartDialog()
    {
        String message = ConfigReader.getInstance().getString("activation/jdialog[@id='trial_start_licenced']/message");

        message = message.replaceAll("\\{version}",
                SystemPreferences.getInstance().getAppVersion());
        message = message.replaceAll("\\{edition\\}",
                FeatureFlags.getEditionName());
        message = message.replaceAll("\\{days\\}", "21");
        message = message.replaceAll("\\{starts}", "40");

        String title = ConfigReader.getInstance().getString("activation/jdialog[@id='trial_start_licenced']/title");

        ConfigReader.getInstance().getString("activation/jdialog[@id='trial_start_licenced']/jbutton[@id='start_as_home']/text");
        String button2 = ConfigReader.getInstance().getString("activation/jdialog[@id='trial_start_licenced']/jbutton[@id='start_as_basic']/text");
        String button3 = ConfigReader.getInstance().getString("activation/jdialog[@id='trial_start_licenced']/jbutton[@id='start_as_pro_demo']/text");

        String[] options = new String[]
        {

            button2, button3
        };

        int o = Dialogs.showOptions(new JFrame(), message, title, JOptionPane.DEFAULT_OPTION,
                JOptionPane.QUESTION_MESSAGE, null, options, options[0]);

        if (o == JOptionPane.YES_OPTION) {
            return false;
        }

        if (o == 1) {
            return true;
        }

        shutdown(false);
        return false;
    }

    /**
     * Only the first argument is used; null or empty arguments leave startupFile unchanged.
     */
    public void readStartupArgs()
    {
        if (Start.arguments != null) {
            if (Start.arguments.length >= 1) {
                startupFile = new File(Start.arguments[0]);
            }
        }
    }

    public MainWindow getMainWindow()
    {
        return mainFrame;
    }

}
