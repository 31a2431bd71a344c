package solvato;

import com.solvato.main.view.Start;
import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.function.Predicate;

import javax.swing.SwingUtilities;

/**
 * Starts the program behind the licence gate, once per test run: Start.main's steps up to the
 * splash, then the steps of StartupController.finishUserInterfaceInit that follow its licence
 * checks. The home and data live under target/test-home (the surefire argLine sets user.home).
 */
public final class BehindTheGate {

    private static MainWindow window;

    private BehindTheGate() {
    }

    public static synchronized MainWindow mainWindow() throws Exception {
        if (window == null) {
            SwingUtilities.invokeAndWait(BehindTheGate::start);
        }
        return window;
    }

    /** The first component of the type under root, in depth-first order, that matches. */
    public static <T extends Component> T find(Container root, Class<T> type, Predicate<T> match) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c) && match.test(type.cast(c))) {
                return type.cast(c);
            }
            if (c instanceof Container) {
                T found = find((Container) c, type, match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void start() {
        SystemPreferences prefs = SystemPreferences.getInstance();
        DirectoryCreator.createDirectories(prefs.getAppPreferencesDirectory().getAbsolutePath()
                + File.separator + "cache" + File.separator + "skins");
        ImageLoader.setCaching(false);
        StartupController.startTime = System.currentTimeMillis();
        Start.arguments = new String[0];
        ConfigLoader.load(new File("lib/config.ini"));
        ThemeManager.getInstance().refreshLookAndFeel();
        StartupSplashPanel.getInstance();

        ActivationLogger.getInstance().init();
        prefs.fa_getCurrentFileArchiveDirectory().mkdirs();
        WindowManager.loadPresets(prefs.getUMDataDirectory());

        if (FeatureFlags.initAudioEngine(prefs.audio_getSoundSystem(), prefs.audio_getMixerQuality(),
                prefs.audio_getTimeStretchingQuality(), prefs.audio_getFrequency(),
                prefs.audio_getPreferredASIODriver(), prefs.audio_getLatency(), 60) == 1L) {
            FeatureFlags.startAudioEngine();
        }
        ThemeManager.getInstance().applySkin();
        ModelManager.getInstance().onReady();
        MainWindow frame = MainWindow.getInstance();
        frame.updateTitle();
        PreviewPlayerPanel.getInstance();
        frame.startApplication();
        MixerPanel2.getInstance().refresh();
        frame.startPlayback();
        frame.setVisible(true);
        MainWindow.initialized = true;
        window = frame;
    }
}
