/*
 * Supplies the SolvaTo application identity and preferences-node layout to the AppPreferences base
 * class: fixed version strings, the name, the website and the data directory. App preferences are
 * mapped to the absolute /com/solvato/um3 node. The class also checks the separate
 * /com/solvato/preferences node, deleting it when it holds no keys, and reports whether the
 * current user node is effectively empty. Change handling and default creation are left empty
 * here, and subclasses such as MidiPreferences override them.
 */
package com.solvato.preferences;

import com.solvato.app.AppPreferences;

import java.io.File;
import java.net.URL;
import java.util.logging.Level;
import java.util.prefs.BackingStoreException;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.Preferences;

import solvato.AppInfo;
import solvato.FileSystemUtils;
import solvato.LocaleDocument;

public class SolvaToPreferences extends AppPreferences {
    public static final String preferencesChangedEvent = "preferences_changed";
    public static final String um2NodePath = "/com/solvato/preferences";
    public static final String um3NodePath = "/com/solvato/um3";
    protected String appVersion = "3.2.0";
    protected String appVersion4 = "3.2.0.0";

    static {
        // Set in a static block, so the flag on the base class is already false when the first
        // instance is constructed.
        useVersionedDirectory = false;
    }

    public SolvaToPreferences() {
        super(AppInfo.getInstance());
    }

    @Override
    public String getAppVersion() {
        return appVersion;
    }

    public String getAppVersion4() {
        return appVersion4;
    }

    @Override
    public void preferenceChange(PreferenceChangeEvent evt) {

    }

    @Override
    protected void createDefaultPreferences() {

    }

    @Override
    public Preferences getAppPreferences() {
        // The instance override and the static accessor resolve the same absolute node, so callers
        // without an instance reach the same data.
        return getUM3Preferences();
    }

    public static Preferences getUM3Preferences() {
        // Preferences.node creates the path if it does not exist yet.
        return Preferences.userRoot().node(um3NodePath);
    }

    @Override
    protected int getKeyCount() {
        return 0;
    }

    @Override
    protected boolean isLocaleSupported(URL url) {
        // A locale counts as supported only if its document at the URL loads and validates.
        return LocaleDocument.getInstance().loadAndValidate(url);
    }

    public boolean isUM2PreferencesExists() {
        try {
            Preferences um2prefs = getUM2Preferences();
            // keys() throws BackingStoreException when the store cannot be read; the outer catch
            // then reports the node as not existing.
            boolean exists = (um2prefs != null && um2prefs.keys().length > 0);
            if (!exists && um2prefs != null) {
                try {
                    // Calling getUM2Preferences creates the node, so an empty node is removed
                    // again here instead of being left behind by the check.
                    um2prefs.removeNode(); // remove all empty um2 prefs
                } catch (BackingStoreException e1) {
                    logger.log(Level.WARNING, "", e1);
                }
            }
            return exists;
        } catch (final BackingStoreException e2) {
            logger.log(Level.WARNING, "", e2);
            return false;
        }
    }

    public Preferences getUM2Preferences() {
        return Preferences.userRoot().node(um2NodePath);
    }

    public boolean isUM3PreferencesIsEmpty() {
        try {
            // One key or fewer counts as empty, so a node holding a single entry is still treated
            // as fresh; a read failure also returns true.
            return userPreferences.keys().length <= 1;
        } catch (BackingStoreException e) {
        }
        return true;
    }

    @Override
    public String getAppName() {
        return "SolvaTo";
    }

    @Override
    public String getAppWebsite() {
        return "http://www.djsoftware.example";
    }

    @Override
    public File getApplicationDataDirectory() {
        return new File(FileSystemUtils.getApplicationSupportDir(), "SolvaTo");
    }
}
