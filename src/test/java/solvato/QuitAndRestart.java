package solvato;

import com.solvato.main.controls.KeyMappingDAO;
import com.solvato.preferences.SystemPreferences;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Run by ShutdownJobsTest in a JVM of its own, behind the licence gate. "quit": moves the main
 * window, maps a key, writes a note and quits from the main menu, confirming the question; the
 * program's shutdown then ends this JVM. "check": prints what the next start restored.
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
