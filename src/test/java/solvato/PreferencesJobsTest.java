package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static solvato.UiDriver.button;
import static solvato.UiDriver.edt;
import static solvato.UiDriver.find;
import static solvato.UiDriver.get;

import com.solvato.preferences.SystemPreferences;

import java.awt.Window;
import java.io.File;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Base64;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JSlider;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/**
 * The preferences window from the main menu and its key, and its pages as a user sets them.
 */
public class PreferencesJobsTest {

    private static PreferencesPanel2 prefs;

    @BeforeClass
    public static void start() throws Exception {
        BehindTheGate.mainWindow();
        // Start.main's startLoading closes the splash once the main window is up.
        edt(() -> StartupSplashPanel.getInstance().closeSplash());
        prefs = get(PreferencesPanel2::getInstance);
    }

    @After
    public void closeWindows() throws Exception {
        edt(() -> {
            prefs.getFrame().dispose();
            for (Window w : Window.getWindows()) {
                if (w instanceof RestartDialog) {
                    w.dispose();
                }
            }
        });
    }

    private static String text(String key) {
        return Translator.getInstance().getText(key);
    }

    private static RestartDialog shownRestartDialog() {
        for (Window w : Window.getWindows()) {
            if (w instanceof RestartDialog && w.isShowing()) {
                return (RestartDialog) w;
            }
        }
        return null;
    }

    @Test
    public void opensFromTheMenuAndTheKeyAndAppliesKeepsOrDropsTheChange() throws Exception {
        String quitConfirmation = text("setup/gui/section[@id='general']/jcheckbox[@id='showConfirmationOnQuit']/text");
        edt(() -> {
            UiDriver.menuItem(ToolSwitchMenu.PREFERENCES_NAME).doClick();
            assertTrue(prefs.getFrame().isShowing());
            prefs.selectNavItem(PreferencesPanel2.USERINTERFACE_ID, null);
        });
        UiDriver.settle(300);
        edt(() -> {
            AbstractButton box = button(prefs, quitConfirmation);
            boolean before = SystemPreferences.getInstance().isShowConfirmationOnQuit();
            box.doClick();
            button(prefs, UiDriver.text("general/jbutton[@id='apply']")).doClick();
            assertTrue(prefs.getFrame().isShowing());
            assertEquals(!before, SystemPreferences.getInstance().isShowConfirmationOnQuit());

            box.doClick();
            button(prefs, UiDriver.text("general/jbutton[@id='cancel']")).doClick();
            assertFalse(prefs.getFrame().isShowing());
            assertEquals(!before, SystemPreferences.getInstance().isShowConfirmationOnQuit());

            UiDriver.pressKey(ActionId4.ACTION_PREFERENCES.actionID);
            assertTrue(prefs.getFrame().isShowing());
            assertEquals(!before, button(prefs, quitConfirmation).isSelected());
            button(prefs, quitConfirmation).doClick();
            prefs.getOkButton().doClick();
            assertFalse(prefs.getFrame().isShowing());
            assertEquals(before, SystemPreferences.getInstance().isShowConfirmationOnQuit());
        });
    }

    @Test
    public void userInterfacePageStoresANewArchiveFolderAndOffersARestart() throws Exception {
        File folder = new File("target/test-home/other-archive").getAbsoluteFile();
        folder.mkdirs();
        File old = get(() -> SystemPreferences.getInstance().fa_getCurrentFileArchiveDirectory());
        edt(() -> prefs.showSetup(PreferencesPanel2.USERINTERFACE_ID, PreferencesPanel.PAGE_FA));
        UiDriver.settle(300);
        try {
            edt(() -> {
                JTextField field = BehindTheGate.find(prefs, JTextField.class,
                        f -> f.isShowing() && f.getText().equals(old.getAbsolutePath()));
                field.setText(folder.getAbsolutePath());
                prefs.getOkButton().doClick();
                assertFalse(prefs.getFrame().isShowing());
                assertEquals(folder, SystemPreferences.getInstance().fa_getCurrentFileArchiveDirectory().getAbsoluteFile());
                RestartDialog restart = shownRestartDialog();
                assertNotNull(restart);
                button(restart, UiDriver.text("setup/dialogs/dialog[@id='restart_um']/jbutton[@id='later']")).doClick();
                assertFalse(restart.isShowing());
            });
        } finally {
            edt(() -> SystemPreferences.getInstance().fa_setCurrentFileArchiveDirectory(old));
        }
    }

    @Test
    public void languageListsTheInstalledLocalesAndAChangeOffersARestart() throws Exception {
        edt(() -> SystemPreferences.getInstance().setLocale(Locale.GERMAN));
        try {
            edt(() -> prefs.showSetup(PreferencesPanel2.USERINTERFACE_ID, PreferencesPanel.PAGE_GENERAL));
            UiDriver.settle(300);
            edt(() -> {
                JComboBox locales = BehindTheGate.find(prefs, SafeComboBox.class, c -> c.isShowing());
                assertEquals(1, locales.getItemCount());
                assertEquals("English", locales.getItemAt(0).toString());
                locales.setSelectedIndex(0);
                prefs.getOkButton().doClick();
                assertEquals(Locale.ENGLISH.getLanguage(), SystemPreferences.getInstance().getLocale().getLanguage());
                assertNotNull(shownRestartDialog());
            });
        } finally {
            edt(() -> SystemPreferences.getInstance().setLocale(Locale.ENGLISH));
        }
    }

    /** The texts of the showing buttons, check boxes and labels under root that read as a message key. */
    private static String keysShown(java.awt.Container root) {
        StringBuilder keys = new StringBuilder();
        for (java.awt.Component c : root.getComponents()) {
            String t = c instanceof AbstractButton ? ((AbstractButton) c).getText()
                    : c instanceof javax.swing.JLabel ? ((javax.swing.JLabel) c).getText() : null;
            if (c.isShowing() && t != null && t.matches("Headline|Message|Cb .*|[A-Z][a-z]+[A-Z0-9]\\w*")) {
                keys.append(t).append('\n');
            }
            if (c instanceof java.awt.Container) {
                keys.append(keysShown((java.awt.Container) c));
            }
        }
        return keys.toString();
    }

    @Test
    public void pagesAndTheRestartDialogShowPlainTextNotKeys() throws Exception {
        String[][] pages = { { PreferencesPanel2.USERINTERFACE_ID, PreferencesPanel.PAGE_GENERAL },
                { PreferencesPanel2.USERINTERFACE_ID, PreferencesPanel.PAGE_TABLES },
                { PreferencesPanel2.MIXING_ID, MixingSettingsPanel.PAGE_SOUNDPLAYER },
                { PreferencesPanel2.MIXING_ID, MixingSettingsPanel.PAGE_MIXER } };
        for (String[] page : pages) {
            edt(() -> prefs.showSetup(page[0], page[1]));
            UiDriver.settle(300);
            assertEquals(page[1], "", get(() -> keysShown(prefs)));
        }
        edt(() -> SystemPreferences.getInstance().setLocale(Locale.GERMAN));
        try {
            edt(() -> prefs.showSetup(PreferencesPanel2.USERINTERFACE_ID, PreferencesPanel.PAGE_GENERAL));
            UiDriver.settle(300);
            edt(() -> {
                BehindTheGate.find(prefs, SafeComboBox.class, c -> c.isShowing()).setSelectedIndex(0);
                prefs.getOkButton().doClick();
                RestartDialog restart = shownRestartDialog();
                assertEquals("", keysShown(restart));
                assertTrue(UiDriver.texts(restart), UiDriver.texts(restart).contains("restarted. Restart it now?"));
            });
        } finally {
            edt(() -> SystemPreferences.getInstance().setLocale(Locale.ENGLISH));
        }
    }

    @Test
    public void aFailedRestartShowsOnlyTheFailureAndItsOkButton() throws Exception {
        edt(() -> {
            new RestartDialog().showFailure(null);
            RestartDialog failed = shownRestartDialog();
            assertTrue(UiDriver.texts(failed), UiDriver.texts(failed).contains(text("setup/dialogs/dialog[@id='restart_um']/jlabel[@id='failed_restarting']")));
            assertEquals(null, button(failed, text("setup/dialogs/dialog[@id='restart_um']/jbutton[@id='restart']")));
        });
    }

    @Test
    public void audioMixingAndTalkOverPagesStoreTheirSettings() throws Exception {
        int reducedBefore = SystemPreferences.getInstance().getTOVParamReducedValue();
        JSlider[] reducedSlider = new JSlider[1];
        try {
            edt(() -> prefs.showSetup(PreferencesPanel2.AUDIO_ID, null));
            UiDriver.settle(500);
            edt(() -> button(prefs, UiDriver.text("setup/audio/jlabel[@id='audioengine']")).doClick());
            int latency = get(() -> {
                JSlider slider = find(prefs, ScaledSlider2.class);
                slider.setValue(slider.getValue() == 40 ? 41 : 40);
                prefs.selectNavItem(PreferencesPanel2.MIXING_ID, null);
                return slider.getValue();
            });
            UiDriver.settle(500);
            String resetPitch = text("setup/mixing/soundplayer/jcheckbox[@id='resetPitchOnLoad']");
            boolean resetPitchBefore = get(() -> SystemPreferences.getInstance().isResetPitchOnLoad());
            edt(() -> {
                button(prefs, resetPitch).doClick();
                prefs.selectNavItem(PreferencesPanel2.MAC_AND_INPUTS_ID, null);
            });
            UiDriver.settle(500);
            edt(() -> {
                JSlider reduced = BehindTheGate.find(prefs, JSlider.class, s -> s.isShowing() && s.getMaximum() == 100);
                reducedSlider[0] = reduced;
                reduced.setValue(reduced.getValue() == 30 ? 35 : 30);
                int value = reduced.getValue();
                prefs.getOkButton().doClick();
                assertEquals(latency, SystemPreferences.getInstance().audio_getLatency());
                assertEquals(!resetPitchBefore, SystemPreferences.getInstance().isResetPitchOnLoad());
                assertEquals(value, SystemPreferences.getInstance().getTOVParamReducedValue());
                assertNotNull(shownRestartDialog());
                SystemPreferences.getInstance().setResetPitchOnLoad(resetPitchBefore);
            });
        } finally {
            // the talk-over page keeps its slider and writes it again on every OK
            if (reducedSlider[0] != null) {
                edt(() -> reducedSlider[0].setValue(reducedBefore));
            }
        }
    }

    @Test
    public void tableLayoutTalkOverPageShowsEverySliderTheReleaseFieldAndTheDevices() throws Exception {
        edt(() -> {
            TalkOverSetupPanel page = new TalkOverSetupPanel();
            page.getPageComponent();
            for (JSlider slider : new JSlider[] { page.outputSlider, page.thresholdSlider, page.reducedSlider }) {
                assertTrue(javax.swing.SwingUtilities.isDescendingFrom(slider, page));
            }
            JTextField release = find(page, TextField2.class);
            assertEquals(String.valueOf(SystemPreferences.getInstance().getTOVParamReleaseDelay()), release.getText());
            JComboBox output = BehindTheGate.find(page, JComboBox.class, c -> c.getItemCount() == FeatureFlags.getOutputDeviceNames().length);
            JComboBox recording = BehindTheGate.find(page, JComboBox.class, c -> c != output && c.getItemCount() == FeatureFlags.getRecordingDeviceNames().length);
            assertNotNull(output);
            assertNotNull(recording);
            assertEquals(FeatureFlags.getRecordingDeviceNames()[SystemPreferences.getInstance().getTOVRecordingDevice()], recording.getSelectedItem());
        });
    }

    @Test
    public void autoDjPageSetsTheEndlessLoop() throws Exception {
        edt(() -> prefs.showSetup(PreferencesPanel2.MIXING_ID, MixingSettingsPanel.PAGE_AUTODJ));
        UiDriver.settle(500);
        boolean before = get(() -> SystemPreferences.getInstance().mixer_isAutoMixEndlessLoop());
        edt(() -> {
            button(prefs, text("setup/mixing/automix/jcheckbox[@id='endlessLoop']")).doClick();
            prefs.getOkButton().doClick();
            assertEquals(!before, SystemPreferences.getInstance().mixer_isAutoMixEndlessLoop());
            SystemPreferences.getInstance().mixer_setAutoDJEndlessLoop(before);
        });
    }

    @Test
    public void lightControllerPageConnectsToTheControllerItNames() throws Exception {
        HttpServer madrix = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        madrix.createContext("/RemoteCommands/", ex -> {
            byte[] answer = (ex.getRequestURI().getPath().endsWith("GetProduct") ? "MADRIX" : "2.10").getBytes();
            ex.sendResponseHeaders(200, answer.length);
            ex.getResponseBody().write(answer);
            ex.close();
        });
        madrix.start();
        try {
            // The host and port of an earlier session, while the client runs.
            edt(() -> {
                MadrixClient.getInstance();
                SystemPreferences.getInstance().setMadrixPort(madrix.getAddress().getPort());
                SystemPreferences.getInstance().setMadrixHost("127.0.0.1");
            });
            for (int i = 0; i < 50 && !MadrixClient.getInstance().baseUrl.contains(":" + madrix.getAddress().getPort() + "/"); i++) {
                Thread.sleep(100);
            }
            edt(() -> prefs.showSetup(PreferencesPanel2.LIGHT_ID, null));
            UiDriver.settle(500);
            edt(() -> {
                MadrixSettingsPanel madrixPage = find(prefs, MadrixSettingsPanel.class);
                assertNotNull(madrixPage);
                if (madrixPage.enabledCheckBox.isSelected()) {
                    madrixPage.enabledCheckBox.doClick();
                }
                madrixPage.enabledCheckBox.doClick();
            });
            String connected = text("setup/lightcontroller/jlabel[@id='connected']/text");
            String status = "";
            for (int i = 0; i < 50 && !status.startsWith(connected); i++) {
                UiDriver.settle(100);
                status = get(() -> find(prefs, MadrixSettingsPanel.class).statusArea.getText());
            }
            assertEquals(connected + " MADRIX 2.10", status);
            assertTrue(SystemPreferences.getInstance().isMadrixEnabled());
            edt(() -> find(prefs, MadrixSettingsPanel.class).enabledCheckBox.doClick());
        } finally {
            madrix.stop(0);
        }
    }

    @Test
    public void extrasPageClearsTheCacheAndSendsTheSupportForm() throws Exception {
        AtomicReference<String> received = new AtomicReference<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            try (InputStream in = ex.getRequestBody()) {
                received.set(new String(Base64.getMimeDecoder().decode(in.readAllBytes()), StandardCharsets.UTF_8));
            }
            byte[] answer = "<message>Report received</message>".getBytes();
            ex.getResponseHeaders().add("Content-Type", "text/xml");
            ex.sendResponseHeaders(200, answer.length);
            ex.getResponseBody().write(answer);
            ex.close();
        });
        server.start();
        String oldHost = System.getProperty(ServerAddress.HOST_PROPERTY);
        System.setProperty(ServerAddress.HOST_PROPERTY, "127.0.0.1:" + server.getAddress().getPort());
        try {
            edt(() -> prefs.showSetup(PreferencesPanel2.EXTRAS_ID, CacheSettingsPage.SUPPORT_ID));
            UiDriver.settle(300);
            edt(() -> {
                SendLogfilesPanel form = find(prefs, SendLogfilesPanel.class);
                BehindTheGate.find(form, JTextField.class, f -> f.isShowing()).setText("dj@example.org");
                BehindTheGate.find(form, JTextField.class, f -> f.isShowing() && f.getText().isEmpty()).setText("C0DE");
                find(form, JTextArea.class).setText("The crossfader sticks");
            });
            AtomicReference<String> answer = UiDriver.answerLater("OK");
            edt(() -> button(prefs, UiDriver.text("setup/extras/jbutton[@id='send']")).doClick());
            for (int i = 0; i < 50 && answer.get() == null; i++) {
                Thread.sleep(100);
            }
            assertTrue(received.get().contains("<mail>dj@example.org</mail>"));
            assertTrue(received.get().contains("<supportcode>C0DE</supportcode>"));
            assertTrue(received.get().contains("<problem>The crossfader sticks</problem>"));
            assertTrue(answer.get().contains("Report received"));

            File cached = new File(SystemPreferences.getInstance().sp_getWaveformCacheDirectory(), "Track_0123.cache");
            cached.getParentFile().mkdirs();
            Files.write(cached.toPath(), new byte[100]);
            edt(() -> {
                button(prefs, UiDriver.text("setup/extras/misc/jbutton[@id='misc']")).doClick();
                button(prefs, text("setup/extras/misc/jbutton[@id='clear_cache']")).doClick();
            });
            String size = "";
            for (int i = 0; i < 50 && !size.contains("0 Files"); i++) {
                UiDriver.settle(100);
                size = get(() -> UiDriver.texts(prefs));
            }
            assertFalse(cached.exists());
            assertTrue(size.contains("(0 Files, 0 B)"));
        } finally {
            server.stop(0);
            if (oldHost == null) {
                System.clearProperty(ServerAddress.HOST_PROPERTY);
            } else {
                System.setProperty(ServerAddress.HOST_PROPERTY, oldHost);
            }
        }
    }

    @Test
    public void resetPreferencesFromTheExtrasPageGivesBackTheDefaults() throws Exception {
        File home = new File("target/test-home-reset").getAbsoluteFile();
        org.apache.commons.io.FileUtils.deleteDirectory(home);
        home.mkdirs();
        String output = ShutdownJobsTest.run(home, "reset");
        assertTrue(output, output.contains("confirmation=false"));
    }

    @Test
    public void aLocaleFileCountsOnlyWithTheLanguageTypeOfThisVersion() throws Exception {
        File dir = new File("target/test-locales");
        dir.mkdirs();
        File current = new File(dir, "i18n_de.xml");
        File older = new File(dir, "i18n_fr.xml");
        File none = new File(dir, "i18n_it.xml");
        Files.write(current.toPath(), "<i18n><meta><languageType>25</languageType></meta></i18n>".getBytes());
        Files.write(older.toPath(), "<i18n><meta><languageType>24</languageType></meta></i18n>".getBytes());
        Files.write(none.toPath(), "<i18n><meta/></i18n>".getBytes());
        URL url = current.toURI().toURL();
        assertTrue(LocaleDocument.getInstance().loadAndValidate(url));
        assertFalse(LocaleDocument.getInstance().loadAndValidate(older.toURI().toURL()));
        assertFalse(LocaleDocument.getInstance().loadAndValidate(none.toURI().toURL()));
        assertEquals(1, SystemPreferences.getInstance().getAvailableLocales().size());
    }
}
