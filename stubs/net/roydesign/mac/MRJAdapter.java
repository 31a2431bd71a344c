/*
 * Each listener becomes a java.awt.Desktop handler only where that action is supported, else it is
 * silently dropped. An open-file request makes one call per file; a quit request is always
 * cancelled after the listener runs.
 */
package net.roydesign.mac;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.List;

import net.roydesign.event.ApplicationEvent;

/*
 * Stand-in for the Mac application-events library, which no package registry serves. Only what
 * the program calls, handed on to java.awt.Desktop's application handlers where the desktop
 * supports them (elsewhere the listeners are never called).
 */
public class MRJAdapter {

    private static boolean supports(Desktop.Action action) {
        try {
            return Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(action);
        } catch (Exception e) {
            return false;
        }
    }

    public static void addOpenDocumentListener(final ActionListener listener) {
        if (supports(Desktop.Action.APP_OPEN_FILE)) {
            Desktop.getDesktop().setOpenFileHandler(e -> {
                List files = e.getFiles();
                for (int i = 0; i < files.size(); i++) {
                    listener.actionPerformed(new ApplicationEvent(Desktop.getDesktop(), ApplicationEvent.OPEN_DOCUMENT,
                            (File) files.get(i)));
                }
            });
        }
    }

    public static void addQuitApplicationListener(final ActionListener listener) {
        if (supports(Desktop.Action.APP_QUIT_HANDLER)) {
            Desktop.getDesktop().setQuitHandler((e, response) -> {
                listener.actionPerformed(new ActionEvent(Desktop.getDesktop(), ActionEvent.ACTION_PERFORMED, "quit"));
                response.cancelQuit();
            });
        }
    }

    public static void addAboutListener(final ActionListener listener) {
        if (supports(Desktop.Action.APP_ABOUT)) {
            Desktop.getDesktop().setAboutHandler(
                    e -> listener.actionPerformed(new ActionEvent(Desktop.getDesktop(), ActionEvent.ACTION_PERFORMED, "about")));
        }
    }

    public static void addPreferencesListener(final ActionListener listener) {
        if (supports(Desktop.Action.APP_PREFERENCES)) {
            Desktop.getDesktop().setPreferencesHandler(
                    e -> listener.actionPerformed(new ActionEvent(Desktop.getDesktop(), ActionEvent.ACTION_PERFORMED, "preferences")));
        }
    }
}
