/*
 * Missing URL, unsupported browsing and any browse failure all surface as DesktopException.
 */
package org.jdesktop.jdic.desktop;

import java.net.URL;

/*
 * Stand-in for the desktop integration library's desktop classes, which no package registry
 * serves. Only what the program calls, handed on to java.awt.Desktop.
 */
public class Desktop {

    /**
     * Opens the URL in the user's browser.
     */
    public static void browse(URL url) throws DesktopException {
        if (url == null) {
            throw new DesktopException("No URL");
        }
        if (!java.awt.Desktop.isDesktopSupported()
                || !java.awt.Desktop.getDesktop().isSupported(java.awt.Desktop.Action.BROWSE)) {
            throw new DesktopException("Browsing is not supported on this desktop");
        }
        try {
            java.awt.Desktop.getDesktop().browse(url.toURI());
        } catch (Exception e) {
            throw new DesktopException("Couldn't open " + url, e);
        }
    }
}
