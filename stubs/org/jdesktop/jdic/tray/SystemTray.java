package org.jdesktop.jdic.tray;

import java.awt.AWTException;

/*
 * Stand-in for the desktop integration library's tray classes, which no package registry serves.
 * Only what the program calls, handed on to java.awt.SystemTray; where the desktop has no tray,
 * icons are not shown.
 */
public class SystemTray {

    private static SystemTray instance;

    public static synchronized SystemTray getDefaultSystemTray() {
        if (instance == null) {
            instance = new SystemTray();
        }
        return instance;
    }

    public void addTrayIcon(TrayIcon icon) {
        if (icon == null || !java.awt.SystemTray.isSupported()) {
            return;
        }
        try {
            java.awt.SystemTray.getSystemTray().add(icon.getPeer());
        } catch (AWTException e) {
            // no tray available after all: the icon isn't shown
        }
    }

    public void removeTrayIcon(TrayIcon icon) {
        if (icon == null || !java.awt.SystemTray.isSupported()) {
            return;
        }
        java.awt.SystemTray.getSystemTray().remove(icon.getPeer());
    }
}
