/*
 * Reads a switch from the system properties anew on every call.
 */
package solvato;

/**
 * The test and debug switches (e.g. "test.show_beatgrid", "debug.show_performance_monitor"):
 * system properties, which lib/config.ini sets through ConfigLoader or -D on the command line.
 */
public class DebugFlags {

    /**
     * The switch as boolean ("true" in any case is true), or the default when it is not set.
     */
    public static boolean getBooleanProperty(String key, boolean defaultValue) {
        String value = System.getProperty(key);
        if (value == null) {
            return defaultValue;
        }
        // Only "true", in any case, counts. A value that is set but different, such as "1", "yes"
        // or an empty string, gives false, not the default.
        return Boolean.parseBoolean(value.trim());
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return getBooleanProperty(key, defaultValue);
    }
}
