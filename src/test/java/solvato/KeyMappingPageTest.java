/*
 * Drives the key mapping page of the preferences window as a user would and checks the results in
 * three places: the page's table, the KeyMappingManager, and the main window's input map. Every
 * test opens the page with open(), finds rows by action name with select and shown, and learns
 * strokes by handing a key release straight to the table's listeners. The shared PreferencesPanel2
 * instance lives for the whole class. After each test the mapping is reset and the frame disposed,
 * so no learned or removed stroke carries into the next test.
 */
package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static solvato.UiDriver.button;
import static solvato.UiDriver.edt;
import static solvato.UiDriver.find;
import static solvato.UiDriver.get;

import com.solvato.main.controls.KeyMappingDAO;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The key mapping page (learn, no shortcut, reset, export and import of .ukm files, OK and
 * Cancel) and the rules of learning a key stroke and of the .ukm files.
 */
public class KeyMappingPageTest {

    /**
     * The stroke used for every learned key. Several assertions compare against it because it is
     * not part of the default mapping; for example, fullscreen defaults to alt F.
     */
    private static final KeyStroke CTRL_J = KeyStroke.getKeyStroke(KeyEvent.VK_J, InputEvent.CTRL_DOWN_MASK);

    /**
     * Fetched once per class after the main window exists. The helpers search inside it for the
     * table and buttons, so start must run before any of them.
     */
    private static PreferencesPanel2 prefs;

    @BeforeClass
    public static void start() throws Exception {
        // The main window has to be up before PreferencesPanel2.getInstance is asked for, because
        // the OK test later reads that window's content panel.
        BehindTheGate.mainWindow();
        prefs = get(PreferencesPanel2::getInstance);
    }

    @After
    public void defaultKeys() throws Exception {
        // Resetting the manager only works if the frame is also disposed. Otherwise a page left
        // open by a failing test would keep its edited table for the next open().
        edt(() -> {
            KeyMappingManager.getInstance().resetToDefault();
            prefs.getFrame().dispose();
        });
    }

    private static KeyMappingTable table() {
        // Looked up again on every call instead of being kept in a field, because the frame is
        // disposed after each test and reopened by open().
        return find(prefs, KeyMappingTable.class);
    }

    private static void select(String action) {
        // Matches the action name exactly against KEY_COLUMN and selects that row's STROKE_COLUMN
        // cell. An unknown action fails the test instead of silently selecting nothing.
        KeyMappingTable table = table();
        for (int row = 0; row < table.getRowCount(); row++) {
            if (action.equals(table.getValueAt(row, KeyMappingTableModel.KEY_COLUMN))) {
                table.changeSelection(row, KeyMappingTableModel.STROKE_COLUMN, false, false);
                return;
            }
        }
        throw new AssertionError("no row for " + action);
    }

    private static Object shown(String action) {
        // Returns the stroke cell as it is shown before OK. It is null for an action set to no
        // shortcut, and the no-shortcut and import checks rely on that null.
        KeyMappingTable table = table();
        for (int row = 0; row < table.getRowCount(); row++) {
            if (action.equals(table.getValueAt(row, KeyMappingTableModel.KEY_COLUMN))) {
                return table.getValueAt(row, KeyMappingTableModel.STROKE_COLUMN);
            }
        }
        throw new AssertionError("no row for " + action);
    }

    /** Learn, then release the key on the table. */
    private static void learn(String action, int modifiers, int keyCode) {
        // The row is selected before the learn click, because the learned stroke lands on the
        // selected action's row.
        select(action);
        button(prefs, UiDriver.text("setup/keymap/jbutton[@id='learn']")).doClick();
        KeyMappingTable table = table();
        // Calling each KeyListener directly delivers the release whether or not the table has
        // focus. The modifiers and key code passed in become the learned stroke; for example,
        // CTRL_DOWN_MASK with VK_J gives CTRL_J.
        KeyEvent release = new KeyEvent(table, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), modifiers, keyCode,
                KeyEvent.CHAR_UNDEFINED);
        for (KeyListener l : table.getKeyListeners()) {
            l.keyReleased(release);
        }
    }

    private static void open() throws Exception {
        // Goes through showSetup with KEYMAPPING_ID and no second argument, so each test opens the
        // key mapping page itself, and settle then waits before any control is looked up.
        edt(() -> prefs.showSetup(PreferencesPanel2.KEYMAPPING_ID, null));
        UiDriver.settle(300);
    }

    @Test
    public void learnNoShortcutExportResetAndImportAMapping() throws Exception {
        // Made absolute, so the path handed to the export dialog does not depend on how the dialog
        // resolves a relative name.
        File ukm = new File("target/test-home/keys/learned.ukm").getAbsoluteFile();
        ukm.getParentFile().mkdirs();
        // An old export is deleted first, so the isFile check after the export click proves that
        // this run wrote the file.
        ukm.delete();
        open();
        edt(() -> {
            learn("fullscreen", InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_J);
            assertEquals(CTRL_J, shown("fullscreen"));
            // A complete stroke ends learn mode, so the toggle button is no longer selected.
            assertFalse(button(prefs, UiDriver.text("setup/keymap/jbutton[@id='learn']")).isSelected());
            select("next_track");
            button(prefs, UiDriver.text("setup/keymap/jbutton[@id='no_shortcut']")).doClick();
            assertNull(shown("next_track"));

            // Only OK commits. Afterwards the manager holds both edits, and the main window binds
            // CTRL_J to fullscreen for WHEN_IN_FOCUSED_WINDOW.
            prefs.getOkButton().doClick();
            KeyMappingManager keys = KeyMappingManager.getInstance();
            assertEquals(CTRL_J, keys.getKeyStroke("fullscreen"));
            assertNull(keys.getKeyStroke("next_track"));
            JComponent panel = MainWindow.getInstance().getContentPanel();
            assertEquals("fullscreen", panel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(CTRL_J));
        });
        // OK closed the page, so it is opened again for export, reset and import.
        open();
        // The file is handed to chooseLater before the export click opens its file dialog, so the
        // export writes to ukm.
        UiDriver.chooseLater(ukm);
        edt(() -> button(prefs, UiDriver.text("setup/keymap/jbutton[@id='export']")).doClick());
        assertTrue(ukm.isFile());
        edt(() -> {
            // Reset applies at once, without OK. The default, alt F, shows in the table and is
            // already returned by the manager.
            button(prefs, UiDriver.text("setup/keymap/jbutton[@id='reset']")).doClick();
            assertEquals(KeyStroke.getKeyStroke("alt pressed F"), shown("fullscreen"));
            assertEquals(KeyStroke.getKeyStroke("alt pressed F"), KeyMappingManager.getInstance().getKeyStroke("fullscreen"));
        });
        UiDriver.chooseLater(ukm);
        edt(() -> {
            // Import brings back both the learned CTRL_J and the removed next_track stroke, so an
            // exported file keeps a null entry as well as a learned key.
            button(prefs, UiDriver.text("setup/keymap/jbutton[@id='import']")).doClick();
            assertEquals(CTRL_J, shown("fullscreen"));
            assertNull(shown("next_track"));
            assertEquals(CTRL_J, KeyMappingManager.getInstance().getKeyStroke("fullscreen"));
        });
    }

    @Test
    public void theDefaultsBindBothFlangersAndTheTalkOver() throws Exception {
        open();
        edt(() -> {
            // Reset before the checks makes the test read the shipped defaults, whatever earlier
            // tests learned. Cancel then leaves the manager untouched.
            button(prefs, UiDriver.text("setup/keymap/jbutton[@id='reset']")).doClick();
            assertEquals(KeyStroke.getKeyStroke("ctrl pressed NUMPAD7"), shown("p1_fx_flanger_on"));
            assertEquals(KeyStroke.getKeyStroke("shift pressed NUMPAD7"), shown("p2_fx_flanger_on"));
            assertEquals(KeyStroke.getKeyStroke("alt pressed SPACE"), shown("tov_pressed"));
            button(prefs, UiDriver.text("general/jbutton[@id='cancel']")).doClick();
        });
    }

    @Test
    public void cancelDropsALearnedKey() throws Exception {
        open();
        edt(() -> {
            learn("automix", InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_J);
            assertEquals(CTRL_J, shown("automix"));
            // Cancel discards the learned stroke. After reopening, both the table and the manager
            // show automix's default, alt A.
            button(prefs, UiDriver.text("general/jbutton[@id='cancel']")).doClick();
        });
        open();
        edt(() -> {
            assertEquals(KeyStroke.getKeyStroke("alt pressed A"), shown("automix"));
            assertEquals(KeyStroke.getKeyStroke("alt pressed A"), KeyMappingManager.getInstance().getKeyStroke("automix"));
        });
    }

    @Test
    public void learningIgnoresLoneModifiersAndKeepsReleaseStrokes() throws Exception {
        open();
        edt(() -> {
            // A lone Shift release is not learned. Learn mode stays on and p1_cue keeps its
            // default release stroke, so the next release still lands on this row.
            learn("p1_cue", 0, KeyEvent.VK_SHIFT);
            assertTrue(button(prefs, UiDriver.text("setup/keymap/jbutton[@id='learn']")).isSelected());
            assertEquals(KeyStroke.getKeyStroke("ctrl released 2"), shown("p1_cue"));

            KeyMappingTable table = table();
            // A release that includes a non-modifier key is learned as a release stroke (shift
            // released 3, not pressed), and that also ends learn mode.
            KeyEvent release = new KeyEvent(table, KeyEvent.KEY_RELEASED, System.currentTimeMillis(),
                    InputEvent.SHIFT_DOWN_MASK, KeyEvent.VK_3, KeyEvent.CHAR_UNDEFINED);
            for (KeyListener l : table.getKeyListeners()) {
                l.keyReleased(release);
            }
            assertEquals(KeyStroke.getKeyStroke("shift released 3"), shown("p1_cue"));
            assertFalse(button(prefs, UiDriver.text("setup/keymap/jbutton[@id='learn']")).isSelected());
            button(prefs, UiDriver.text("general/jbutton[@id='cancel']")).doClick();
        });
    }

    @Test
    public void aMapFileKeepsEveryStrokeAndOnlyTheCurrentFormatIsRead() throws Exception {
        File file = new File("target/test-home/keys/roundtrip.ukm");
        file.getParentFile().mkdirs();
        edt(() -> {
            KeyMappingManager keys = KeyMappingManager.getInstance();
            // The map starts from createDefaultMapping, so the file also carries every untouched
            // default, such as p1_cue's release stroke checked below.
            KeyMappingDAO map = keys.createDefaultMapping();
            map.put("fullscreen", CTRL_J);
            map.put("next_track", null);
            // saveMapping reports success as true. loadMapping followed by getMapping then reads
            // the file back through the manager.
            assertTrue(keys.saveMapping(map, file));
            keys.loadMapping(file);
            KeyMappingDAO read = keys.getMapping();
            assertEquals(1, read.getVersion());
            assertEquals(map.size(), read.size());
            assertEquals(CTRL_J, read.get("fullscreen"));
            // A removed shortcut survives the round trip as a key with a null value, not as a
            // missing key, so the sizes still match.
            assertTrue(read.containsKey("next_track"));
            assertNull(read.get("next_track"));
            assertEquals(KeyStroke.getKeyStroke("ctrl released 2"), read.get("p1_cue"));

            // A file of another format version: the mapping isn't read, the defaults stay.
            String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            // The format number is written as a version element, which is what the rewrite below
            // changes.
            assertTrue(xml.contains("<version>1</version>"));
            Files.write(file.toPath(), xml.replace("<version>1</version>", "<version>2</version>").getBytes(StandardCharsets.UTF_8));
            // For a file whose version is not 1, loadMapping returns null instead of a mapping,
            // and loadFile leaves the manager with fullscreen at alt F.
            assertNull(keys.loadMapping(file));
            keys.loadFile(file);
            assertEquals(KeyStroke.getKeyStroke("alt pressed F"), keys.getKeyStroke("fullscreen"));
        });
    }
}
