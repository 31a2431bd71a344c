package solvato;

import com.solvato.main.controls.KeyMappingDAO;
import com.solvato.preferences.SystemPreferences;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Run by ShutdownJobsTest in a JVM of its own, behind the licence gate. "quit": moves the main
 * window, maps a key, writes a note and quits from the main menu, confirming the question; the
 * program's shutdown then ends this JVM. "check": prints what the next start restored. "reset":
 * resets the preferences from the extras page (the reset removes the preferences node that every
 * preferences object of the running program holds, so it ends this JVM's use of them).
 */
public final class QuitAndRestart {

    private QuitAndRestart() {
    }

    static NotesWidget notes() {
        for (Object w : PanelRegistry.getInstance().getPanelsFor(WidgetChooserPanel.WIDGET_MC_3)) {
            if (w instanceof NotesWidget) {
                return (NotesWidget) w;
            }
        }
        return null;
    }

    public static void main(String[] args) throws Exception {
        MainWindow window = BehindTheGate.mainWindow();
        if (args[0].equals("check")) {
            UiDriver.edt(() -> {
                System.out.println("bounds=" + window.getX() + "," + window.getY() + "," + window.getWidth() + "," + window.getHeight());
                System.out.println("fullscreen=" + KeyMappingManager.getInstance().getKeyStroke("fullscreen"));
                System.out.println("note=" + notes().notesPanel.editor.getText());
            });
            System.exit(0);
        }
        if (args[0].equals("reset")) {
            PreferencesPanel2 prefs = UiDriver.get(PreferencesPanel2::getInstance);
            UiDriver.edt(() -> {
                SystemPreferences.getInstance().setShowConfirmationOnQuit(true);
                prefs.showSetup(PreferencesPanel2.EXTRAS_ID, CacheSettingsPage.SUPPORT_ID);
                UiDriver.button(prefs, UiDriver.text("setup/extras/misc/jbutton[@id='misc']")).doClick();
                UiDriver.button(prefs, UiDriver.text("setup/extras/misc/jbutton[@id='reset_preferences']")).doClick();
                System.out.println("confirmation=" + SystemPreferences.getInstance().isShowConfirmationOnQuit());
            });
            System.exit(0);
        }
        UiDriver.edt(() -> {
            SystemPreferences.getInstance().setShowConfirmationOnQuit(true);
            window.setBounds(60, 50, 1100, 820);
            KeyMappingDAO keys = KeyMappingManager.getInstance().cloneMapping();
            keys.put("fullscreen", KeyStroke.getKeyStroke(KeyEvent.VK_J, InputEvent.CTRL_DOWN_MASK));
            KeyMappingManager.getInstance().setMapping(keys);
            notes().notesPanel.editor.setText("Last song at 2:00");
        });
        UiDriver.answerLater("Yes");
        UiDriver.edt(() -> UiDriver.menuItem(ToolSwitchMenu.QUIT_NAME).doClick());
        Thread.sleep(60000);
        System.out.println("still running after quit");
        System.exit(3);
    }
}
