package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileOutputStream;

import javax.swing.JEditorPane;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;

import org.junit.Test;

/**
 * Activating a licence, with the current dialog and with the older wizards. The
 * licence check stays in force, so every activation is refused and no key is installed; the
 * registration stops at its hidden server address.
 */
public class ActivationJobsTest {

    @Test
    public void activatingFromTheMenuIsRefused() throws Exception {
        MainWindow window = BehindTheGate.mainWindow();
        File key = keyFile("menu.uky");
        File installed = new File(LicenceStore.getInstance().getLicenceKeyPathForEdition());
        long installedLength = installed.length();
        SwingUtilities.invokeLater(() -> {
            MainModeToolbar.getInstance().getPreferencesButton().doClick();
            ConfigReader.getInstance().findMenuItem(ToolSwitchMenu.getInstance(null), "activate").doClick();
        });
        Window dialog = WebTestSupport.window("Licence activation");
        assertNotNull(dialog);
        SwingUtilities.invokeAndWait(() -> {
            BehindTheGate.find(dialog, TextField2.class, TextField2::isEditable).setText("4711");
            TextField2 licence = BehindTheGate.find(dialog, TextField2.class, f -> !f.isEditable());
            licence.dispatchEvent(new MouseEvent(licence, MouseEvent.MOUSE_CLICKED, 0, MouseEvent.BUTTON1_DOWN_MASK, 2, 2, 1, false, MouseEvent.BUTTON1));
        });
        choose(key);
        WebTestSupport.press("Licence activation", "Activate");
        assertTrue(waitForText(dialog, "Activation failed"));
        assertFalse(ActivationDialog2.getInstance(window).isActivated());
        assertEquals(installedLength, installed.length());
        WebTestSupport.press("Licence activation", "Close");
    }

    @Test
    public void theOlderActivationWizardRefuses() throws Exception {
        MainWindow window = BehindTheGate.mainWindow();
        File key = keyFile("old.uky");
        SwingUtilities.invokeLater(() -> ActivationDialog.getInstance(window).setVisible(true));
        Window dialog = WebTestSupport.window("Licence activation");
        assertNotNull(dialog);
        SwingUtilities.invokeAndWait(() -> {
            ActivationDialog wizard = (ActivationDialog) dialog;
            wizard.purchaseIdField.setText("4711");
            wizard.purchaseIdField.dispatchEvent(new KeyEvent(wizard.purchaseIdField, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_1, '1'));
        });
        WebTestSupport.press("Licence activation", "Browse");
        choose(key);
        WebTestSupport.press("Licence activation", "Activate");
        assertTrue(waitForText(dialog, "The licence key is not valid."));
        assertFalse(((ActivationDialog) dialog).isActivated());
        SwingUtilities.invokeAndWait(dialog::dispose);
    }

    @Test
    public void theRegistrationWizardStopsAtItsHiddenServerAddress() throws Exception {
        MainWindow window = BehindTheGate.mainWindow();
        try (WebTestSupport.LocalServer server = new WebTestSupport.LocalServer(200, new byte[0])) {
            SwingUtilities.invokeLater(() -> new RegistrationDialog(window));
            Window dialog = WebTestSupport.window("Registration");
            assertNotNull(dialog);
            assertTrue(waitForText(dialog, "href=\"free\""));
            SwingUtilities.invokeAndWait(() -> {
                JEditorPane intro = BehindTheGate.find(dialog, JEditorPane.class, p -> p.getText().contains("href=\"free\""));
                intro.fireHyperlinkUpdate(new HyperlinkEvent(intro, HyperlinkEvent.EventType.ACTIVATED, null, "free"));
            });
            RegistrationDialog wizard = BehindTheGate.find(dialog, RegistrationDialog.class, d -> true);
            for (int i = 0; i < 100 && wizard.emailField == null; i++) {
                Thread.sleep(100);
            }
            SwingUtilities.invokeAndWait(() -> {
                wizard.firstNameField.setText("Jo");
                wizard.lastNameField.setText("Doe");
                wizard.emailField.setText("jo@doe.example");
                wizard.emailField.dispatchEvent(new KeyEvent(wizard.emailField, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_E, 'e'));
            });
            WebTestSupport.press("Registration", "Request key");
            assertTrue(waitForText(dialog, "The registration could not be sent."));
            assertTrue(server.requests.isEmpty());
            SwingUtilities.invokeAndWait(dialog::dispose);
        }
    }

    private static File keyFile(String name) throws Exception {
        File key = new File("target/test-home/keys/" + name);
        key.getParentFile().mkdirs();
        new FileOutputStream(key).close();
        return key;
    }

    /** Picks the file in the file chooser that the job opened. */
    private static void choose(File file) throws Exception {
        JFileChooser chooser = null;
        for (int i = 0; i < 100 && chooser == null; i++) {
            Thread.sleep(100);
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof Container && chooser == null) {
                    chooser = BehindTheGate.find((Container) w, JFileChooser.class, c -> true);
                }
            }
        }
        assertNotNull(chooser);
        JFileChooser shown = chooser;
        SwingUtilities.invokeAndWait(() -> {
            shown.setSelectedFile(file.getAbsoluteFile());
            shown.approveSelection();
        });
    }

    /** Waits until an editor pane of the window shows the text (its HTML source contains it). */
    static boolean waitForText(Window window, String text) throws Exception {
        for (int i = 0; i < 100; i++) {
            boolean[] found = new boolean[1];
            SwingUtilities.invokeAndWait(() -> found[0] = BehindTheGate.find(window, JEditorPane.class, p -> p.getText().contains(text)) != null);
            if (found[0]) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }
}
