/*
 * Decides whether a tray icon can be shown: a headless environment is checked before SystemTray is
 * asked, and any failure of that query counts as no tray.
 */
package solvato;

import java.awt.GraphicsEnvironment;
import java.awt.SystemTray;

/**
 * Whether the desktop offers a system tray for the program's tray icon.
 */
public class TraySupport {

    /** True without a screen or without a system tray. */
    public static boolean isUnsupported() {
        if (GraphicsEnvironment.isHeadless()) {
            return true;
        }
        try {
            return !SystemTray.isSupported();
        } catch (Throwable t) {
            return true;
        }
    }
}
