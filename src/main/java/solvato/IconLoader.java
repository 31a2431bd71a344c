/*
 * Wraps a URL in an ImageIcon, passing a null URL through as null.
 */
package solvato;

import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Loads the icons of the skinned buttons: an icon from a URL, or null without one.
 */
public class IconLoader {

    public static ImageIcon loadIcon(URL url) {
        if (url == null) {
            return null;
        }
        return new ImageIcon(url);
    }
}
