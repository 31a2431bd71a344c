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

import java.awt.Dimension;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.jar.Attributes;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;

import javax.swing.JTextField;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The skins page (list, details, add, use, remove, refresh) and the rules a skin must pass:
 * its checksum and a size that fits the screen. The second skins are made here from the default
 * one; "Use Skin" stays refused by the edition check, so a skin is used through what it guards.
 */
public class SkinsPageTest {

    private static final File DEFAULT_SKIN = new File("data/skins/skinUM30_free.jar").getAbsoluteFile();
    private static final File ADDED = new File("data/skins/skinBlue.jar").getAbsoluteFile();

    private static PreferencesPanel2 prefs;

    @BeforeClass
    public static void start() throws Exception {
        BehindTheGate.mainWindow();
        prefs = get(PreferencesPanel2::getInstance);
    }

    @AfterClass
    public static void defaultSkin() throws Exception {
        ADDED.delete();
        if (!DEFAULT_SKIN.toURI().toURL().equals(SkinManager.getInstance().getSkinUrl())) {
            edt(() -> ThemeManager.getInstance().applySkinFromUrl(DEFAULT_SKIN.toURI().toURL(), "default"));
        }
        edt(() -> prefs.getFrame().dispose());
    }

    /**
     * A copy of the default skin with a text of its skin.xml replaced; signed as the program checks
     * skins unless keepOldChecksum.
     */
    static File skin(String name, String from, String to, boolean keepOldChecksum) throws Exception {
        Map<String, byte[]> entries = new LinkedHashMap<>();
        try (JarFile jar = new JarFile(DEFAULT_SKIN)) {
            for (Enumeration<JarEntry> en = jar.entries(); en.hasMoreElements();) {
                JarEntry e = en.nextElement();
                if (!e.isDirectory() && !e.getName().equalsIgnoreCase("META-INF/MANIFEST.MF")) {
                    try (InputStream in = jar.getInputStream(e)) {
                        entries.put(e.getName(), in.readAllBytes());
                    }
                }
            }
        }
        List<InputStream> signed = new ArrayList<>();
        for (byte[] bytes : entries.values()) {
            signed.add(new ByteArrayInputStream(bytes));
        }
        String checksum = LicenceStore.getInstance().encrypt(new ChecksumBuilder().build(signed));
        String xml = new String(entries.get("skin.xml"), "UTF-8");
        entries.put("skin.xml", xml.replace(from, to).getBytes("UTF-8"));
        if (!keepOldChecksum) {
            signed.clear();
            for (byte[] bytes : entries.values()) {
                signed.add(new ByteArrayInputStream(bytes));
            }
            checksum = LicenceStore.getInstance().encrypt(new ChecksumBuilder().build(signed));
        }
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        manifest.getMainAttributes().putValue("skin-version", checksum);
        File file = new File("target/test-skins/" + name + ".jar").getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(file), manifest)) {
            for (Map.Entry<String, byte[]> e : entries.entrySet()) {
                out.putNextEntry(new JarEntry(e.getKey()));
                out.write(e.getValue());
                out.closeEntry();
            }
        }
        return file;
    }

    private static SkinTable list() {
        return find(prefs, SkinTable.class);
    }

    private static List<Object> names() {
        List<Object> names = new ArrayList<>();
        for (int row = 0; row < list().getRowCount(); row++) {
            names.add(list().getValueAt(row, SkinTableModel.NAME_COLUMN));
        }
        return names;
    }

    private static void select(String name) {
        SkinTable table = list();
        for (int row = 0; row < table.getRowCount(); row++) {
            if (name.equals(table.getValueAt(row, SkinTableModel.NAME_COLUMN))) {
                table.setRowSelectionInterval(row, row);
                return;
            }
        }
        throw new AssertionError("no skin " + name);
    }

    private static String nameField() {
        return BehindTheGate.find(prefs, JTextField.class, f -> f.isShowing() && !f.isEditable()).getText();
    }

    private static SkinSettingsPanel2 page() {
        return find(prefs, SkinSettingsPanel2.class);
    }

    /** Waits for the page's list worker or apply task to finish. */
    private static void waitForPage() throws Exception {
        for (int i = 0; i < 100; i++) {
            UiDriver.settle(100);
            if (get(() -> list().isEnabled() && page().refreshButton.isEnabled())) {
                return;
            }
        }
    }

    private static void waitForSkin(File skin) throws Exception {
        for (int i = 0; i < 100 && !skin.toURI().toURL().equals(SkinManager.getInstance().getSkinUrl()); i++) {
            UiDriver.settle(100);
        }
        UiDriver.settle(500);
    }

    @Test
    public void listDetailsAddUseAndRemoveASkin() throws Exception {
        File blue = skin("skinBlue", "<name>Default</name>", "<name>Blue</name>", false);
        edt(() -> prefs.showSetup(PreferencesPanel2.SKINNING_ID, null));
        waitForPage();
        edt(() -> {
            assertTrue(names().contains("Default"));
            assertFalse(names().contains("Blue"));
            select("Default");
            assertEquals("Default", nameField());
        });

        UiDriver.chooseLater(blue);
        edt(() -> button(prefs, UiDriver.text("general/dialogs/jdialog[@id='add_skins']/jbutton[@id='add_skins']")).doClick());
        waitForPage();
        assertTrue(ADDED.isFile());
        edt(() -> {
            assertTrue(names().contains("Blue"));
            select("Blue");
            assertEquals("Blue", nameField());
            assertNotNull(BehindTheGate.find(page(), TextLabel.class, l -> l.getIcon() != null));
            // "Use Skin" stays refused for this edition (SkinManager.isAvailableFor).
            assertFalse(button(prefs, UiDriver.text("setup/skinning/jbutton[@id='apply_skin']")).isEnabled());
            page().applySkin(ADDED);
        });
        waitForSkin(ADDED);
        assertEquals("Blue", SkinManager.getInstance().getSkinName());
        assertEquals(ADDED, new File(SystemPreferences.getInstance().getSkin(false).getFile()).getAbsoluteFile());
        assertTrue(MainWindow.getInstance().isShowing());

        edt(() -> page().applySkin(DEFAULT_SKIN));
        waitForSkin(DEFAULT_SKIN);
        assertEquals("Default", SkinManager.getInstance().getSkinName());

        edt(() -> select("Blue"));
        AtomicReference<String> asked = UiDriver.answerLater("Yes");
        edt(() -> button(prefs, UiDriver.text("general/dialogs/jdialog[@id='add_skins']/jbutton[@id='remove_skins']")).doClick());
        waitForPage();
        assertNotNull(asked.get());
        assertFalse(ADDED.exists());
        edt(() -> {
            assertFalse(names().contains("Blue"));
            button(prefs, UiDriver.text("setup/skinning/jbutton[@id='refresh_list']")).doClick();
        });
        waitForPage();
        edt(() -> assertEquals(1, list().getRowCount()));
    }

    @Test
    public void aSortedListShowsTheSkinThatWasPicked() throws Exception {
        Files.copy(skin("skinBlue", "<name>Default</name>", "<name>Blue</name>", false).toPath(), ADDED.toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        edt(() -> prefs.showSetup(PreferencesPanel2.SKINNING_ID, null));
        waitForPage();
        edt(() -> button(prefs, UiDriver.text("setup/skinning/jbutton[@id='refresh_list']")).doClick());
        waitForPage();
        try {
            edt(() -> {
                select("Default");
                // Sorted by name so that the rows no longer follow the model's order.
                list().toggleSortOrder(SkinTableModel.NAME_COLUMN);
                if (list().convertRowIndexToModel(0) == 0) {
                    list().toggleSortOrder(SkinTableModel.NAME_COLUMN);
                }
                select("Blue");
                assertEquals("Blue", nameField());
            });
        } finally {
            edt(() -> list().resetSortOrder());
            ADDED.delete();
            edt(() -> button(prefs, UiDriver.text("setup/skinning/jbutton[@id='refresh_list']")).doClick());
            waitForPage();
        }
    }

    @Test
    public void aSkinTallerThanTheScreenIsRefusedAndTheLastOneComesBack() throws Exception {
        File tall = skin("skinTall", "<size width=\"1024\" height=\"768\"/>", "<size width=\"1024\" height=\"4000\"/>", false);
        edt(() -> prefs.showSetup(PreferencesPanel2.SKINNING_ID, null));
        waitForPage();
        AtomicReference<String> message = UiDriver.answerLater("OK");
        edt(() -> page().applySkin(tall));
        for (int i = 0; i < 100 && message.get() == null; i++) {
            UiDriver.settle(100);
        }
        waitForSkin(DEFAULT_SKIN);
        assertTrue(message.get().contains(Translator.getInstance().getText("general/dialogs/jdialog[@id='skin_is_oversize']/message")));
        assertEquals(DEFAULT_SKIN.toURI().toURL(), SkinManager.getInstance().getSkinUrl());
        assertEquals(DEFAULT_SKIN, new File(SystemPreferences.getInstance().getSkin(false).getFile()).getAbsoluteFile());
        assertEquals(new Dimension(1024, 768), get(() -> MainWindow.getInstance().getSize()));
        assertFalse(get(() -> MainWindow.getInstance().isFullscreen()));
    }

    @Test
    public void aSkinWhoseFilesChangedAfterSigningIsTampered() throws Exception {
        File signed = skin("skinSigned", "<name>Default</name>", "<name>Signed</name>", false);
        File changed = skin("skinChanged", "<name>Default</name>", "<name>Changed</name>", true);
        edt(() -> {
            SkinManager skins = SkinManager.getInstance();
            assertEquals(1, skins.openSkin(signed.toURI().toURL()));
            assertFalse(skins.isTampered());
            assertEquals(1, skins.openSkin(changed.toURI().toURL()));
            assertTrue(skins.isTampered());
            assertEquals(-3, skins.loadSkinAndApply(changed.toURI().toURL(), true));
            assertEquals(DEFAULT_SKIN.toURI().toURL(), skins.getSkinUrl());
        });
    }
}
