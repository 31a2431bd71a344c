/*
 * A lazily created singleton over the user preferences node of this package. The keys carry a
 * dbimporter. prefix so they can share that node with other settings. Paths are stored as plain
 * strings and turned back into File objects on every read.
 */
package com.solvato.importer.dbimporter;

import java.io.File;
import java.util.prefs.Preferences;

/**
 * Settings of the import of other DJ programs' databases: the folder and the database file
 * chosen last, kept in the user preferences.
 */
public class DBImporterPreferences {

	private static final String LAST_DIR_KEY = "dbimporter.last_dir";
	private static final String LAST_DATABASE_FILE_KEY = "dbimporter.last_database_file";

	private static DBImporterPreferences instance;

	private Preferences preferences = Preferences.userNodeForPackage(DBImporterPreferences.class);

	public static synchronized DBImporterPreferences getInstance() {
		if (instance == null) {
			instance = new DBImporterPreferences();
		}
		return instance;
	}

	private DBImporterPreferences() {
	}

	/**
	 * The folder chosen last; the user's home folder before any choice.
	 */
	public File getLastDir() {
		// The stored path is not checked, so the folder may no longer exist when it is returned.
		return new File(preferences.get(LAST_DIR_KEY, System.getProperty("user.home")));
	}

	public void setLastDir(File dir) {
		// A null folder leaves the stored value unchanged rather than clearing it.
		if (dir != null) {
			preferences.put(LAST_DIR_KEY, dir.getAbsolutePath());
		}
	}

	/**
	 * The database file chosen last, or null before any choice.
	 */
	public File getLastDatabaseFile() {
		String path = preferences.get(LAST_DATABASE_FILE_KEY, null);
		return path != null ? new File(path) : null;
	}
}
