package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static solvato.UiDriver.edt;
import static solvato.UiDriver.get;

import com.solvato.preferences.SystemPreferences;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.text.JTextComponent;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The middle widgets: choosing a widget for a slot, the notes widget and the clock.
 */
public class WidgetJobsTest {

    @BeforeClass
    public static void start() throws Exception {
        BehindTheGate.mainWindow();
    }

    private static WidgetChooserPanel chooser(String key) {
        return BehindTheGate.find(MainWindow.getInstance(), WidgetChooserPanel.class, c -> key.equals(c.getKey()));
    }

    /** Right-clicks the slot (the popup trigger) and returns the menu it opens. */
    private static WidgetChooserMenu openChooser(WidgetSelectorButton slot) {
        MouseEvent press = new MouseEvent(slot, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3);
        for (MouseListener l : slot.getMouseListeners()) {
            l.mousePressed(press);
        }
        return slot.getPopupMenu();
    }

    private static MenuEntryPanel entry(WidgetChooserMenu menu, String name) {
        for (Component c : menu.getComponents()) {
            if (c instanceof MenuEntryPanel && name.equals(((MenuEntryPanel) c).nameLabel.getText())) {
                return (MenuEntryPanel) c;
            }
        }
        throw new AssertionError("no entry " + name);
    }

    private static void click(Component c) {
        MouseEvent click = new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 5, 5, 1, false);
        for (MouseListener l : c.getMouseListeners()) {
            l.mouseClicked(click);
        }
    }

    private static NotesWidget notes() {
        return (NotesWidget) chooser(WidgetChooserPanel.WIDGET_MC_3).getWidget();
    }

    private static JTextComponent notesText() {
        return UiDriver.find(notes(), JTextComponent.class);
    }

    @Test
    public void chooserPutsThePickedWidgetInTheSlotAndRemembersIt() throws Exception {
        edt(() -> {
            WidgetChooserPanel panel = chooser(WidgetChooserPanel.WIDGET_MC_1);
            WidgetChooserMenu menu = openChooser(panel.getLeftSlot());
            assertTrue(menu.isShowing());
            click(entry(menu, "Fading"));
            assertFalse(menu.isShowing());
            assertTrue(panel.getWidget() instanceof FadingWidget);
            assertTrue(panel.getWidget().isShowing());
            assertEquals("Fading", panel.getLeftSlot().getText());
            SystemPreferences p = SystemPreferences.getInstance();
            assertEquals(panel.getWidget().getKey(),
                    p.getSelectedWidget(panel.getKey(), 0, p.isWaitlistMode(), p.gui_getMainMode().label));

            menu = openChooser(panel.getLeftSlot());
            JCheckBoxMenuItem twoWidgets = UiDriver.find(menu, JCheckBoxMenuItem.class);
            twoWidgets.doClick();
            assertFalse(panel.getRightSlot().isVisible());
            openChooser(panel.getLeftSlot());
            UiDriver.find(panel.getLeftSlot().getPopupMenu(), JCheckBoxMenuItem.class).doClick();
            assertTrue(panel.getRightSlot().isVisible());

            click(entry(openChooser(panel.getLeftSlot()), "Clock"));
            assertTrue(panel.getWidget() instanceof ClockWidget);
        });
    }

    @Test
    public void notesAreEditedClearedSavedToAFileAndLoadedBack() throws Exception {
        File file = new File("target/test-home/notes-export.txt").getAbsoluteFile();
        file.delete();
        edt(() -> {
            notesText().setText("Intro at 21:00\nBirthday song for Anna");
            leaveNotes();
            UiDriver.find(notes(), MenuButton.class).doClick();
            assertTrue(NotesPopupMenu.getInstance(null).isShowing());
        });
        UiDriver.chooseLater(file);
        edt(() -> ConfigReader.getInstance().findMenuItem(NotesPopupMenu.getInstance(null), NotesPopupMenu.SAVE_ACTION).doClick());
        for (int i = 0; i < 50 && !file.isFile(); i++) {
            Thread.sleep(100);
        }
        Thread.sleep(300);
        assertEquals("Intro at 21:00\nBirthday song for Anna", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim());

        edt(() -> {
            UiDriver.find(notes(), MenuButton.class).doClick();
            ConfigReader.getInstance().findMenuItem(NotesPopupMenu.getInstance(null), NotesPopupMenu.CLEAR_ACTION).doClick();
            assertEquals("", notesText().getText());
            UiDriver.find(notes(), MenuButton.class).doClick();
        });
        UiDriver.chooseLater(file);
        edt(() -> ConfigReader.getInstance().findMenuItem(NotesPopupMenu.getInstance(null), NotesPopupMenu.LOAD_ACTION).doClick());
        String loaded = "";
        for (int i = 0; i < 50 && loaded.isEmpty(); i++) {
            UiDriver.settle(100);
            loaded = get(() -> notesText().getText());
        }
        assertEquals("Intro at 21:00\nBirthday song for Anna", loaded.trim());
        edt(WidgetJobsTest::leaveNotes);
    }

    /** Typing keeps the global shortcuts off until the notes lose the focus. */
    private static void leaveNotes() {
        for (FocusListener l : notesText().getFocusListeners()) {
            l.focusLost(new FocusEvent(notesText(), FocusEvent.FOCUS_LOST));
        }
    }

    @Test
    public void theMiddleConsoleTakesItsSkinBackground() throws Exception {
        edt(() -> {
            PlayHistoryPanel console = DualSoundPlayer.getInstance().getPlayHistory();
            try {
                console.updateBackground();
                assertTrue(console.getUI() instanceof SwitchablePanelUI);
            } finally {
                console.updateUI();
            }
        });
    }

    @Test
    public void clockStyleCyclesOnAClickAndIsChosenInItsSettings() throws Exception {
        ClockPanel clock = get(() -> {
            click(entry(openChooser(chooser(WidgetChooserPanel.WIDGET_MC_1).getLeftSlot()), "Clock"));
            return UiDriver.find(chooser(WidgetChooserPanel.WIDGET_MC_1).getWidget(), ClockPanel.class);
        });
        ClockStyle next = get(() -> {
            ClockStyle before = SystemPreferences.getInstance().getGeneralClocktype();
            MouseEvent release = new MouseEvent(clock, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 5, 5, 1, false);
            for (MouseListener l : clock.getMouseListeners()) {
                l.mouseReleased(release);
            }
            return ClockStyle.copyValues()[(before.index + 1) % ClockStyle.copyValues().length];
        });
        assertEquals(next, clock.clockStyle);
        assertEquals(next, SystemPreferences.getInstance().getGeneralClocktype());

        ClockStyle other = ClockStyle.copyValues()[(next.index + 1) % ClockStyle.copyValues().length];
        AtomicReference<Object> shown = new AtomicReference<>();
        AtomicReference<ClockStyle> preview = new AtomicReference<>();
        UiDriver.onDialog(d -> UiDriver.find(d, JComboBox.class) != null, settings -> {
            JComboBox styles = UiDriver.find(settings, JComboBox.class);
            shown.set(styles.getSelectedItem());
            styles.setSelectedItem(other);
            preview.set(clock.clockStyle);
            UiDriver.button(settings, UiDriver.text("general/jbutton[@id='cancel']")).doClick();
        });
        edt(() -> entry(openChooser(chooser(WidgetChooserPanel.WIDGET_MC_1).getLeftSlot()), "Clock").settingsLink.doClick());
        assertEquals(next, shown.get());
        assertEquals(other, preview.get());
        assertEquals(next, clock.clockStyle);
        assertEquals(next, SystemPreferences.getInstance().getGeneralClocktype());

        UiDriver.onDialog(d -> UiDriver.find(d, JComboBox.class) != null, settings -> {
            UiDriver.find(settings, JComboBox.class).setSelectedItem(other);
            UiDriver.button(settings, UiDriver.text("general/jbutton[@id='ok']")).doClick();
        });
        edt(() -> entry(openChooser(chooser(WidgetChooserPanel.WIDGET_MC_1).getLeftSlot()), "Clock").settingsLink.doClick());
        assertEquals(other, clock.clockStyle);
        assertEquals(other, SystemPreferences.getInstance().getGeneralClocktype());
    }
}
