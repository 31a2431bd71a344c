/*
 * Checked exception adding nothing to Exception.
 */
package org.jdesktop.jdic.desktop;

/*
 * Stand-in for the desktop integration library's desktop classes, which no package registry
 * serves. Only what the program calls, handed on to java.awt.Desktop.
 */
public class DesktopException extends Exception {

    public DesktopException(String message) {
        super(message);
    }

    public DesktopException(String message, Throwable cause) {
        super(message, cause);
    }
}
