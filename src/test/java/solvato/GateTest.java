/*
 * Runs the real Start.main in a separate JVM whose class path serves the program from a jar built
 * at lib/SolvaTo.jar. The nested Driver presses the gate's buttons in the order given by a system
 * property and prints each window's buttons. The test then reads that output and the JVM's exit
 * code. It starts twice with the same home folder: first it takes the demo route, which must leave
 * an empty solvato.uky. Then it checks that the gate still appears on the next start.
 */
package solvato;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.apache.commons.io.FileUtils;
import org.junit.Test;

import com.solvato.main.view.Start;

/**
 * The real start, run as installed (the program's jar at lib/SolvaTo.jar), ends at the
 * licence gate's dialog, and keeps refusing. It runs in a JVM of its own, as every way out of the
 * gate ends the program.
 */
public class GateTest {

    /**
     * Starts the program as Start.main does and presses the gate's buttons named in the
     * arguments ("title=button"), printing what each window shows.
     */
    public static class Driver {
        public static void main(String[] args) throws Exception {
            // The presser runs beside the program's own start, because Start.main does not return
            // while the gate is up.
            Thread presser = new Thread(() -> {
                try {
                    // Steps are separated by ";", and each is split at its first "=" into window
                    // title and button text.
                    for (String step : System.getProperty("gate.steps").split(";")) {
                        String[] p = step.split("=", 2);
                        Window w = WebTestSupport.window(p[0]);
                        System.out.println("WINDOW " + p[0] + " " + (w == null ? null : WebTestSupport.buttonTexts(w)));
                        AbstractButton b = w == null ? null : WebTestSupport.button(w, p[1]);
                        if (b == null) {
                            // A missing window or button halts at once with a non-zero code, which
                            // fails the test's check for exit code 0.
                            Runtime.getRuntime().halt(9);
                        }
                        SwingUtilities.invokeLater(b::doClick);
                    }
                    // Once all steps are pressed, the program has 30 seconds to end on its own; if
                    // it hasn't, a non-zero halt fails the test.
                    Thread.sleep(30000);
                    Runtime.getRuntime().halt(8);
                } catch (InterruptedException e) {
                    Runtime.getRuntime().halt(7);
                }
            });
            // A daemon, so the presser never keeps the JVM alive once the program ends by itself.
            presser.setDaemon(true);
            presser.start();
            Start.main(new String[0]);
        }
    }

    @Test
    public void theRealStartEndsAtTheGateAndKeepsRefusing() throws Exception {
        File home = new File("target/gate-home");
        FileUtils.deleteDirectory(home);
        // Puts the jar first and drops target/classes from the test class path, so the program's
        // classes load only from the jar.
        String classPath = installedJar().getAbsolutePath() + File.pathSeparator
                + System.getProperty("java.class.path").replace(new File("target/classes").getAbsolutePath() + File.pathSeparator, "");

        WebTestSupport.Run demo = WebTestSupport.runJvm(home, classPath, Driver.class.getName(),
                "gate.steps=Invalid licence key=Use demo edition;Message=OK");
        assertEquals(demo.output, 0, demo.exitCode);
        assertTrue(demo.output, demo.output.contains("WINDOW Invalid licence key [Use demo edition, Activate a licence, Quit]"));
        assertTrue(demo.output, demo.output.contains("WINDOW Message [OK]"));
        // The demo route must leave the key file behind, and it must be empty.
        File key = new File(home, "SolvaTo/solvato.uky");
        assertTrue(key.isFile());
        assertEquals(0, key.length());

        // Same home folder as before, so this start sees the empty key file and must still stop at
        // the gate.
        WebTestSupport.Run again = WebTestSupport.runJvm(home, classPath, Driver.class.getName(),
                "gate.steps=Invalid licence key=Quit");
        assertEquals(again.output, 0, again.exitCode);
        assertTrue(again.output, again.output.contains("WINDOW Invalid licence key"));
        // The absence of this text shows the start went no further than the gate.
        assertFalse(again.output.contains("StartUp-time"));
    }

    /** The program's classes and resources packed as the installation has them: lib/SolvaTo.jar. */
    private static File installedJar() throws IOException {
        // Repacked from target/classes on each run, so the jar holds the latest build.
        File jar = new File("target/gate/lib/SolvaTo.jar");
        jar.getParentFile().mkdirs();
        Path classes = new File("target/classes").toPath();
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
                Stream<Path> files = Files.walk(classes)) {
            // Walks the compiled tree and adapts the stream to an Iterable, so the loop can write
            // to the jar and close each entry.
            for (Path p : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // Entry names are made relative to target/classes and use "/", as jar entries
                // require on every platform.
                out.putNextEntry(new JarEntry(classes.relativize(p).toString().replace(File.separatorChar, '/')));
                try (FileInputStream in = new FileInputStream(p.toFile())) {
                    out.write(WebTestSupport.readAll(in));
                }
                out.closeEntry();
            }
        }
        return jar;
    }
}
