package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static solvato.UiDriver.edt;

import com.solvato.main.controls.KeyMappingDAO;
import com.solvato.preferences.SystemPreferences;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import javax.swing.JFrame;
import javax.swing.KeyStroke;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

/**
 * Quitting from the main menu saves the key map, the notes and the window sizes, and the
 * next start gives them back; the window presets file and how bounds are given back. The quit
 * ends its JVM, so it runs in JVMs of its own (QuitAndRestart) with a home of their own.
 */
public class ShutdownJobsTest {

    static String run(File home, String mode) throws Exception {
        List<String> command = new ArrayList<>();
        command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
        for (String arg : ManagementFactory.getRuntimeMXBean().getInputArguments()) {
            if (arg.startsWith("--add-")) {
                command.add(arg);
            }
        }
        command.add("-Duser.home=" + home.getAbsolutePath());
        command.add("-cp");
        command.add(System.getProperty("java.class.path"));
        command.add(QuitAndRestart.class.getName());
        command.add(mode);
        File out = new File(home.getParentFile(), home.getName() + "-" + mode + ".txt");
        Process p = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(out).start();
        assertTrue("the program did not end", p.waitFor(180, TimeUnit.SECONDS));
        String output = new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
        assertEquals(output, 0, p.exitValue());
        return output;
    }

    @Test
    public void quitSavesKeyMapNotesAndWindowSizeAndTheNextStartGivesThemBack() throws Exception {
        File home = new File("target/test-home-quit").getAbsoluteFile();
        FileUtils.deleteDirectory(home);
        home.mkdirs();
        run(home, "quit");

        File data = new File(home, "SolvaTo/data");
        Properties presets = new Properties();
        try (java.io.InputStream in = new java.io.FileInputStream(new File(data, "window_presets.properties"))) {
            presets.load(in);
        }
        assertEquals("60,50,1100,820", presets.getProperty("window." + MainWindow.class.getName()));
        KeyMappingDAO keys = (KeyMappingDAO) AGCSettingXmlStore.getInstance().loadSetting(new File(data, "current_key_map.ukm"));
        assertEquals(KeyStroke.getKeyStroke(KeyEvent.VK_J, InputEvent.CTRL_DOWN_MASK), keys.get("fullscreen"));
        assertTrue(new String(Files.readAllBytes(new File(data, "notes/note.xml").toPath()), StandardCharsets.UTF_8)
                .contains("Last song at 2:00"));

        String restored = run(home, "check");
        assertTrue(restored, restored.contains("bounds=60,50,1100,820"));
        assertTrue(restored, restored.contains("fullscreen=ctrl pressed J"));
        assertTrue(restored, restored.contains("note=Last song at 2:00"));
    }

    static class PresetWindowA extends JFrame {
    }

    static class PresetWindowB extends JFrame {
    }

    static class PresetWindowC extends JFrame {
    }

    static class PresetWindowD extends JFrame {
    }

    static class PresetWindowFixed extends JFrame {
    }

    @Test
    public void presetsGiveBackWellFormedBoundsOnScreenOncePerSession() throws Exception {
        File dir = new File("target/test-presets");
        dir.mkdirs();
        String prefix = "window." + ShutdownJobsTest.class.getName() + "$PresetWindow";
        Files.write(new File(dir, "window_presets.properties").toPath(), (prefix + "A=10,20,300,200\n"
                + prefix + "B=10,20,300\n" + prefix + "C=10,x,300,200\n" + prefix + "D=30000,30000,300,200\n").getBytes());
        try {
            edt(() -> {
                WindowManager.loadPresets(dir);
                WindowManager manager = WindowManager.getInstance();
                JFrame a = new PresetWindowA();
                a.setBounds(1, 2, 100, 100);
                manager.register(a);
                assertEquals(new Rectangle(10, 20, 300, 200), a.getBounds());
                a.setBounds(1, 2, 100, 100);
                manager.register(a);
                assertEquals(new Rectangle(1, 2, 100, 100), a.getBounds());

                for (JFrame ignored : new JFrame[] {new PresetWindowB(), new PresetWindowC(), new PresetWindowD()}) {
                    ignored.setBounds(1, 2, 100, 100);
                    manager.register(ignored);
                    assertEquals(new Rectangle(1, 2, 100, 100), ignored.getBounds());
                }
            });
        } finally {
            edt(() -> WindowManager.loadPresets(SystemPreferences.getInstance().getUMDataDirectory()));
        }
    }

    @Test
    public void aWindowThatCanNotBeResizedGetsOnlyItsLocationBack() throws Exception {
        File dir = new File("target/test-presets-fixed");
        dir.mkdirs();
        Files.write(new File(dir, "window_presets.properties").toPath(),
                ("window." + PresetWindowFixed.class.getName() + "=40,50,600,400\n").getBytes());
        try {
            edt(() -> {
                WindowManager.loadPresets(dir);
                JFrame fixed = new PresetWindowFixed();
                fixed.setResizable(false);
                fixed.setBounds(1, 2, 100, 100);
                WindowManager.getInstance().register(fixed);
                assertEquals(new Rectangle(40, 50, 100, 100), fixed.getBounds());
            });
        } finally {
            edt(() -> WindowManager.loadPresets(SystemPreferences.getInstance().getUMDataDirectory()));
        }
    }
}
