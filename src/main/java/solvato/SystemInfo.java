/*
 * Reads the os.arch system property and sorts it into a small number code.
 */
package solvato;

import java.util.Locale;

/**
 * The processor architecture the program runs on.
 */
public class SystemInfo {

    /** The JVM's name of the architecture ("os.arch"), "?" when unknown. */
    public static String osArch() {
        return System.getProperty("os.arch", "?");
    }

    /**
     * The architecture as number: 0 PowerPC, 1 32-bit x86, 2 64-bit x86, 3 ARM, -1 any other.
     */
    public static int archIndex() {
        String arch = osArch().toLowerCase(Locale.ENGLISH);
        if (arch.startsWith("ppc") || arch.startsWith("powerpc")) {
            return 0;
        }
        // Exact matches keep x86_64 out of the 32-bit group; the next test catches it.
        if (arch.equals("x86") || arch.equals("i386") || arch.equals("i486") || arch.equals("i586")
                || arch.equals("i686")) {
            return 1;
        }
        if (arch.equals("amd64") || arch.equals("x86_64")) {
            return 2;
        }
        // The aarch prefix covers 64-bit ARM names such as aarch64.
        if (arch.startsWith("arm") || arch.startsWith("aarch")) {
            return 3;
        }
        return -1;
    }
}
