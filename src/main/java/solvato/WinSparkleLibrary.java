/*
 * JNA binding to the native WinSparkle library. Java calls on these methods go to the library's
 * functions with the same names.
 */
package solvato;

import com.sun.jna.Library;
import com.sun.jna.Native;
import com.sun.jna.WString;

public interface WinSparkleLibrary extends Library {

    /**
     * Loaded when the interface is first initialized; if the native library cannot be found, that
     * first access fails.
     */
    WinSparkleLibrary library = Native.loadLibrary("WinSparkle", WinSparkleLibrary.class);

    void setAppcastUrl(String url);

    void launch();

    void cleanup();

    /**
     * These three values are passed as wide strings, while the other methods take plain Java
     * strings.
     */
    void init(WString appName, WString companyName, WString pathToApp);

    void setLanguage(String ISO639Code);

    void checkForUpdates();
}
