package solvato;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * What the job tests do as a user would: run a step on the event thread, pick a main menu item
 * after opening the menu with its button, press the key an action is mapped to, and answer the
 * modal dialog or file chooser a step opens.
 */
final class UiDriver {

    private UiDriver() {
    }

    interface Step {
        void run() throws Exception;
    }

    /** Runs the step on the event thread; what it throws fails the test. */
    static void edt(Step step) throws Exception {
        get(() -> {
            step.run();
            return null;
        });
    }

    static <T> T get(Callable<T> step) throws Exception {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> failure = new AtomicReference<>();
        SwingUtilities.invokeAndWait(() -> {
            try {
                result.set(step.call());
            } catch (Exception e) {
                failure.set(e);
            }
        });
        if (failure.get() != null) {
            throw failure.get();
        }
        return result.get();
    }

    /** Lets queued event-thread work (workers' done steps, invokeLater) run first. */
    static void settle(long millis) throws Exception {
        Thread.sleep(millis);
        SwingUtilities.invokeAndWait(() -> { });
    }

    /** Opens the main menu with the Preferences toolbar button and returns its item. */
    static JMenuItem menuItem(String name) {
        ToolSwitchMenu menu = ToolSwitchMenu.getInstance(MainModeToolbar.getInstance().getPreferencesButton());
        if (!menu.isShowing()) {
            MainModeToolbar.getInstance().getPreferencesButton().doClick();
        }
        if (!menu.isShowing()) {
            throw new AssertionError("the main menu did not open");
        }
        return ConfigReader.getInstance().findMenuItem(menu, name);
    }

    /** Presses the key mapped to the action, as the main panel's key bindings receive it. */
    static void pressKey(String actionId) {
        JComponent panel = MainWindow.getInstance().getContentPanel();
        KeyStroke stroke = KeyMappingManager.getInstance().getKeyStroke(actionId);
        Object name = panel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(stroke);
        Action action = panel.getActionMap().get(name);
        if (action == null) {
            throw new AssertionError("no action on the key of " + actionId);
        }
        KeyEvent event = new KeyEvent(panel, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), stroke.getModifiers(),
                stroke.getKeyCode(), KeyEvent.CHAR_UNDEFINED);
        SwingUtilities.notifyAction(action, stroke, event, panel, stroke.getModifiers());
    }

    static <T extends Component> T find(Container root, Class<T> type) {
        return BehindTheGate.find(root, type, c -> true);
    }

    /** The text the program shows for the message key. */
    static String text(String key) {
        return Translator.getInstance().getText(key);
    }

    static AbstractButton button(Container root, String text) {
        return BehindTheGate.find(root, AbstractButton.class, b -> text.equals(b.getText()));
    }

    /**
     * Waits on another thread for a dialog with a button of the text to show, then presses it (any
     * dialog, closed, when text is null). The returned holder gets the dialog's texts.
     */
    static AtomicReference<String> answerLater(String text) {
        AtomicReference<String> seen = new AtomicReference<>();
        onDialog(d -> text == null || button(d, text) != null, dialog -> {
            seen.set(texts(dialog));
            if (text != null) {
                button(dialog, text).doClick();
            } else {
                dialog.dispose();
            }
        });
        return seen;
    }

    /** Waits on another thread for a file chooser dialog and chooses the file in it. */
    static void chooseLater(File file) {
        onDialog(d -> find(d, JFileChooser.class) != null, dialog -> {
            JFileChooser chooser = find(dialog, JFileChooser.class);
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
    }

    interface DialogStep {
        void run(JDialog dialog);
    }

    interface DialogMatch {
        boolean test(JDialog dialog);
    }

    /**
     * Waits on another thread for a dialog that matches, then runs the step on it on the event
     * thread. If none shows within 20 s, the showing dialogs are closed, so a test fails rather
     * than waits on a modal dialog for ever.
     */
    static void onDialog(DialogMatch match, DialogStep step) {
        Thread t = new Thread(() -> {
            for (int i = 0; i < 200; i++) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    return;
                }
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing() && match.test((JDialog) w)) {
                        SwingUtilities.invokeLater(() -> step.run((JDialog) w));
                        return;
                    }
                }
            }
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing()) {
                    SwingUtilities.invokeLater(w::dispose);
                }
            }
        });
        t.setDaemon(true);
        t.start();
    }

    /** The texts of the labels and text components under root, for checking what a dialog says. */
    static String texts(Container root) {
        StringBuilder sb = new StringBuilder();
        for (Component c : root.getComponents()) {
            if (c instanceof javax.swing.JLabel && ((javax.swing.JLabel) c).getText() != null) {
                sb.append(((javax.swing.JLabel) c).getText()).append('\n');
            } else if (c instanceof javax.swing.text.JTextComponent) {
                sb.append(((javax.swing.text.JTextComponent) c).getText()).append('\n');
            }
            if (c instanceof Container) {
                sb.append(texts((Container) c));
            }
        }
        return sb.toString();
    }
}
