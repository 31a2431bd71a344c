package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

import com.solvato.widgets.advertising.InfoPanelSwingXWSNew;

/**
 * The browser links, the update check, the about window, the info
 * panel, the bug report and the beta questionnaire, against a local stand-in for the vendor's
 * servers.
 */
public class WebJobsTest {

    @Test
    public void thePurchaseLinkOpensTheBrowser() throws Exception {
        BehindTheGate.mainWindow();
        List<URI> opened = new ArrayList<URI>();
        Desktop desktop = Desktop.getDesktop();
        Field peer = Desktop.class.getDeclaredField("peer");
        peer.setAccessible(true);
        Object platform = peer.get(desktop);
        // The desktop's own peer would start a browser: this one only keeps the address handed on.
        peer.set(desktop, Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Class.forName("java.awt.peer.DesktopPeer") },
                (proxy, method, args) -> {
                    if (method.getName().equals("browse")) {
                        opened.add((URI) args[0]);
                    }
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                }));
        try {
            clickMenuItem("purchase");
            WebTestSupport.press("Purchase", "Yes");
            for (int i = 0; i < 50 && opened.isEmpty(); i++) {
                Thread.sleep(100);
            }
            assertEquals("http://www.sounddeck.example/index.php?uma=5", opened.get(0).toString());
        } finally {
            peer.set(desktop, platform);
        }
    }

    @Test
    public void theUpdateCheckAnswersNewerAndNotNewer() throws Exception {
        BehindTheGate.mainWindow();
        try (WebTestSupport.LocalServer server = new WebTestSupport.LocalServer(200, "\"solvato.version=3.3.0 beta\nurl=download\n".getBytes())) {
            clickMenuItem("check_for_updates");
            Window update = WebTestSupport.window("Update available");
            assertEquals("[Yes, No]", WebTestSupport.buttonTexts(update).toString());
            WebTestSupport.press("Update available", "No");
            assertTrue(WebTestSupport.gone(update));
            assertEquals("/_release/upgrade.txt", server.requests.get(0).path);

            MainWindow.getInstance().runStartupTasks();
            Window atStart = WebTestSupport.window("Update available");
            WebTestSupport.press("Update available", "No");
            assertTrue(WebTestSupport.gone(atStart));
            assertEquals(2, server.requests.size());
        }
        try (WebTestSupport.LocalServer server = new WebTestSupport.LocalServer(200, "\"solvato.version=3.2.0\nurl=download\n".getBytes())) {
            clickMenuItem("check_for_updates");
            Window none = WebTestSupport.window("No update");
            assertNotNull(none);
            assertNotNull(BehindTheGate.find(none, JLabel.class, l -> "Version 3.2.0 is up to date.".equals(l.getText())));
            WebTestSupport.press("No update", "OK");
            assertTrue(WebTestSupport.gone(none));
        }
        try (WebTestSupport.LocalServer server = new WebTestSupport.LocalServer(200, null)) {
            server.server.stop(0);
            clickMenuItem("check_for_updates");
            Window failed = WebTestSupport.window("Check for updates");
            assertNotNull("the server could not be reached", failed);
            WebTestSupport.press("Check for updates", "OK");
            assertTrue(WebTestSupport.gone(failed));
        }
    }

    @Test
    public void aboutShowsVersionAndEditionAndStopsAtTheHiddenLicensee() throws Exception {
        BehindTheGate.mainWindow();
        clickMenuItem("about");
        StartupSplashPanel splash = StartupSplashPanel.getInstance();
        SwingUtilities.invokeAndWait(() -> {
            assertTrue(splash.isShowing());
            try {
                // what the start's notification 0 runs
                splash.update(StartupController.getInstance(), 0);
                fail("the licensee's property name is a hidden string");
            } catch (SecurityException expected) {
                // the licensee stays unknown
            }
            assertNotNull(BehindTheGate.find(splash, JLabel.class, l -> "VERSION 3.2.0".equals(l.getText())));
            assertNotNull(BehindTheGate.find(splash, JLabel.class, l -> "UNLICENSED".equals(l.getText())));
            splash.dispatchEvent(new MouseEvent(splash, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1));
            assertTrue(!splash.isShowing());
        });
    }

    @Test
    public void theInfoPanelStopsAtItsHiddenAddress() throws Exception {
        BehindTheGate.mainWindow();
        InfoWidget widget = (InfoWidget) PanelRegistry.getInstance().findPanelByName(InfoWidget.INFO_ID);
        try (WebTestSupport.LocalServer server = new WebTestSupport.LocalServer(200, new byte[0])) {
            SwingUtilities.invokeAndWait(widget::refresh);
            Thread.sleep(1000);
            SpriteAnimationPanel loader = BehindTheGate.find((InfoPanelSwingXWSNew) widget.getInfoPanel(), SpriteAnimationPanel.class, p -> true);
            assertTrue(loader.isVisible());
            assertTrue(server.requests.isEmpty());
        }
    }

    @Test
    public void aBugReportIsOfferedWhenTheLogHoldsAnException() throws Exception {
        MainWindow window = BehindTheGate.mainWindow();
        Logger.getLogger(getClass().getName()).log(Level.WARNING, "", new IllegalStateException("for the bug report"));
        assertTrue(FileUtils.readFileToString(new File(ActivationLogger.getLogFilePath()), "UTF-8").contains("IllegalStateException"));
        try (WebTestSupport.LocalServer server = new WebTestSupport.LocalServer(200, new byte[0])) {
            Thread offer = new Thread(ActivationLogger.getInstance()::offerBugReport);
            offer.start();
            WebTestSupport.press("Bug report", "Yes");
            offer.join(30000);
            // the report's address is a hidden string: nothing is sent
            assertTrue(server.requests.isEmpty());
        } finally {
            window.setCursor(Cursor.getDefaultCursor());
        }
    }

    /** Shows the main menu and clicks its item, as the toolbar's menu button does. */
    private static void clickMenuItem(String name) {
        SwingUtilities.invokeLater(() -> {
            MainModeToolbar.getInstance().getPreferencesButton().doClick();
            ConfigReader.getInstance().findMenuItem(ToolSwitchMenu.getInstance(null), name).doClick();
        });
    }

    /** The questionnaire in a JVM of its own: submitting the questionnaire ends the program. */
    public static class Questionnaire {
        public static void main(String[] args) throws Exception {
            BehindTheGate.mainWindow();
            SwingUtilities.invokeAndWait(() -> MainWindow.getInstance().showSetup());
            for (Window w : Window.getWindows()) {
                if (w instanceof SplashFrame && w.isShowing()) {
                    QuestionnairePanel form = BehindTheGate.find((SplashFrame) w, QuestionnairePanel.class, p -> true);
                    SwingUtilities.invokeAndWait(() -> {
                        // all 21 choices in order, three rows of seven: one click in each row, and a comment
                        List<RadioButton> choices = new ArrayList<RadioButton>();
                        BehindTheGate.find(form, RadioButton.class, b -> !choices.add(b));
                        choices.get(6).doClick();
                        choices.get(7).doClick();
                        choices.get(16).doClick();
                        BehindTheGate.find(form, TextArea.class, a -> true).setText("Gute Software & mehr");
                    });
                    SwingUtilities.invokeLater(WebTestSupport.button(w, "Abschicken")::doClick);
                }
            }
            Thread.sleep(60000);
            Runtime.getRuntime().halt(8);
        }
    }

    @Test
    public void theQuestionnaireGoesToTheServerHost() throws Exception {
        File home = new File("target/questionnaire-home");
        FileUtils.deleteDirectory(home);
        try (WebTestSupport.LocalServer server = new WebTestSupport.LocalServer(200, new byte[0])) {
            WebTestSupport.Run run = WebTestSupport.runJvm(home, null, Questionnaire.class.getName(),
                    ServerAddress.HOST_PROPERTY + "=" + server.host());
            assertEquals(run.output, 0, run.exitCode);
            assertEquals(1, server.requests.size());
            assertEquals("POST", server.requests.get(0).method);
            assertTrue(server.requests.get(0).path.endsWith("/questionaire"));
            assertTrue(server.requests.get(0).body.contains("maxmem="));
            // the answers go with it: the rows' choices (1 to 7), the comment and the newsletter box
            String body = server.requests.get(0).body;
            assertTrue(body, body.contains("rating1=7&rating2=1&rating3=3&comment=Gute+Software+%26+mehr&newsletter=true"));
        }
    }

    // ------------------------------------------------------------------ rules

    @Test
    public void versionsCompareByTheirNumbers() {
        assertTrue(SystemUtils.compareVersionNumbers("3.10.0", "3.9.1") > 0);
        assertTrue(SystemUtils.compareVersionNumbers("3.2", "3.2.0") == 0);
        assertTrue(SystemUtils.compareVersionNumbers("3.2.0 beta", "3.2.1") < 0);
        assertTrue(SystemUtils.isVersionOlder("3.3.0", "3.2.0"));
    }

    @Test
    public void anUpdateNeedsANewerVersionAndMoreThanTheVersion() throws Exception {
        BehindTheGate.mainWindow();
        try (WebTestSupport.LocalServer server = new WebTestSupport.LocalServer(200, "\"solvato.version=3.3.0\n".getBytes())) {
            assertNull(new UpdateChecker().checkForUpdate(false));
        }
        try (WebTestSupport.LocalServer server = new WebTestSupport.LocalServer(200, "url=download\n".getBytes())) {
            assertNull(new UpdateChecker().checkForUpdate(false));
        }
        try (WebTestSupport.LocalServer server = new WebTestSupport.LocalServer(404, null)) {
            assertNull(new UpdateChecker().checkForUpdate(false));
        }
        try (WebTestSupport.LocalServer server = new WebTestSupport.LocalServer(200, "\"solvato.version=3.2.1\nurl=download\n".getBytes())) {
            Properties update = new UpdateChecker().checkForUpdate(false);
            assertEquals("download", update.getProperty("url"));
        }
    }
}
