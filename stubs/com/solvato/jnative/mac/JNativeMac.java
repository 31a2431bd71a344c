package com.solvato.jnative.mac;

import java.io.File;

/**
 * Stand-in for the program's native Mac OS helper library: the folder look-up by Mac OS folder
 * type (four-character codes of the user domain) answers the folders under the user's home
 * folder, the home folder is the JVM's, there is no application bundle version, and the dock
 * state is only remembered (no dock is changed).
 */
public class JNativeMac {

    /** 'docs' */
    private static final int DOCUMENTS_FOLDER = 0x646F6373;
    /** 'µdoc' */
    private static final int MUSIC_FOLDER = 0xB5646F63;
    /** 'asup' */
    private static final int APPLICATION_SUPPORT_FOLDER = 0x61737570;
    /** 'pref' */
    private static final int PREFERENCES_FOLDER = 0x70726566;
    /** 'dlib' */
    private static final int LIBRARY_FOLDER = 0x646C6962;
    /** 'desk' */
    private static final int DESKTOP_FOLDER = 0x6465736B;

    private static boolean dockHidden = false;

    private JNativeMac() {
    }

    /**
     * The path of the folder of the type in the domain, made when create is set and it is
     * missing. Unknown types answer the home folder.
     */
    public static String findFolder(short domain, int folderType, boolean create) {
        // The domain argument is never read, so every domain gets folders under the JVM's
        // user.home. Mac OS's own folder look-up, by contrast, keeps separate user, local and
        // system folders for each domain.
        File home = new File(GetUserHomeDirectory());
        File folder;
        switch (folderType) {
        case DOCUMENTS_FOLDER:
            folder = new File(home, "Documents");
            break;
        case MUSIC_FOLDER:
            folder = new File(home, "Music");
            break;
        case APPLICATION_SUPPORT_FOLDER:
            folder = new File(new File(home, "Library"), "Application Support");
            break;
        case PREFERENCES_FOLDER:
            folder = new File(new File(home, "Library"), "Preferences");
            break;
        case LIBRARY_FOLDER:
            folder = new File(home, "Library");
            break;
        case DESKTOP_FOLDER:
            folder = new File(home, "Desktop");
            break;
        default:
            folder = home;
        }
        if (create && !folder.isDirectory()) {
            folder.mkdirs();
        }
        return folder.getAbsolutePath();
    }

    public static String GetUserHomeDirectory() {
        return System.getProperty("user.home");
    }

    /**
     * The CFBundleVersion of the application bundle; without a bundle null.
     */
    public static String GetCFBundleVersion() {
        return null;
    }

    /**
     * Remembers whether the dock is hidden.
     */
    public static synchronized void HideDock(boolean hide) {
        dockHidden = hide;
    }

    public static synchronized boolean isDockHidden() {
        return dockHidden;
    }
}
