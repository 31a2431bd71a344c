package com.solvato.app;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.BackingStoreException;
import java.util.prefs.InvalidPreferencesFormatException;
import java.util.prefs.PreferenceChangeEvent;
import java.util.prefs.PreferenceChangeListener;
import java.util.prefs.Preferences;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import solvato.FileSystemUtils;
import solvato.AppInfo2;
import solvato.LocaleItem;

/**
 * Handles things like: user-directory, app-directory, licence key,
 * application-version, application name, preference files,language,
 * import/export.
 * 
 */
public abstract class AppPreferences implements PreferenceChangeListener
{

	public final static String preferencesChangedKey = "preferences_changed";
	
	protected static final String logfilesDirName = "logfiles";

	protected static final String emptyString = "";

	protected Preferences userPreferences;

	protected Logger logger;

	public static boolean useVersionedDirectory = true;

	private AppInfo2 appInfo;

	/**
	 * createUserPrefs calls the abstract getAppPreferences from this constructor. A subclass
	 * override therefore runs before the subclass's own fields are initialized and must not rely
	 * on them.
	 */
	public AppPreferences(AppInfo2 appInfo)
	{
		super();

		this.appInfo = appInfo;
		logger = Logger.getLogger(getClass().getName());

		createUserPrefs();
	}

	/**
	 * prepares us to use our prefs: fetches the application preferences and
	 * registers this instance as their change listener.
	 */
	protected void createUserPrefs()
	{
		userPreferences = getAppPreferences();

		// getAppPreferences may return null. userPreferences then stays null, no listener is
		// registered, addPreferencesChangeListener does nothing and exportPreferences returns
		// true.
		if (userPreferences != null)
		{
			userPreferences.addPreferenceChangeListener(this);
		}
	}

	public abstract Preferences getAppPreferences();

	public Preferences getUserPrefs()
	{
		return userPreferences;
	}
	
	/**
	 * register a listener for preference changes. this is just a shortcut for getUserPrefs.addPreferenceChangeListener.
	 * @param listener
	 */
	public void addPreferencesChangeListener(PreferenceChangeListener listener)
	{
		if (userPreferences != null)
			userPreferences.addPreferenceChangeListener(listener);
	}

	/**
	 * This method uses getAppUserDirectory() to find the current physical
	 * userdirectory of the app then appends to it a file separator + "data"
	 */

	public File getAppDataDirectory()
	{
		// This gives <data dir>/data. The data dir itself is created, but this subfolder is not.
		return new File(getAppUserDirectory().concat(File.separator).concat(
				"data"));
	}

	/**
	 * Same path as getLogfilesDirectory: <data dir>/logfiles, created if missing.
	 */
	public String getAppLogfilesDirectory()
	{
		String appLogfilesDirectory = getApplicationDataDirectory()
				.getAbsolutePath()
				+ File.separator + logfilesDirName;
		File file = new File(appLogfilesDirectory);
		if (!file.exists())
		{
			file.mkdirs();
		}

		return appLogfilesDirectory;
	}

	/**
	 * application name + " " + the application version.
	 */
	public String getAppNameAndVersion()
	{
		String result = getAppName() + " " + getAppVersion();

		return result;
	}

	public String getAppVersion()
	{
		return appInfo.getAppVersion();
	}

	public String getAppName()
	{
		return appInfo.getAppName();
	}

	public int getAppMajorVersion()
	{
		return appInfo.getAppMajorVersion();
	}

	public File getApplicationDataDirectory()
	{
		return GetApplicationDataDirectory(appInfo);
	}

	/**
	 * For app name "App" and major version 3 this gives <appdata>/App3, or <appdata>/App when
	 * useVersionedDirectory is false. The flag is static, so it affects every instance. The
	 * directory is created if missing.
	 */
	public static File GetApplicationDataDirectory(AppInfo2 appInfo)
	{
		File appDataDir = null;
		File result = null;

		appDataDir = FileSystemUtils.getAppDataDir();

		if (useVersionedDirectory)
		{
			result = new File(appDataDir.getAbsolutePath().concat(
					File.separator).concat(
					appInfo.getAppName() + appInfo.getAppMajorVersion()));
		} else
		{
			result = new File(appDataDir.getAbsolutePath().concat(
					File.separator).concat(appInfo.getAppName()));

		}

		if (!result.exists())
			result.mkdirs();

		return result;
	}

	/**
	 * Same naming rule as GetApplicationDataDirectory, but under the application support dir. This
	 * directory is never created here.
	 */
	public File getOldApplicationDataDirectory()
	{
		File appSupportDir = null;
		File result = null;

		appSupportDir = FileSystemUtils.getApplicationSupportDir();

		if (useVersionedDirectory)
		{
			result = new File(appSupportDir.getAbsolutePath().concat(
					File.separator).concat(
					getAppName() + getAppMajorVersion()));
		} else
		{
			result = new File(appSupportDir.getAbsolutePath().concat(
					File.separator).concat(getAppName()));
		}

		return result;
	}

	public String getAppUserDirectory()
	{
		return getApplicationDataDirectory().getAbsolutePath();
	}

	/**
	 * returns the application website.
	 */
	public String getAppWebsite()
	{
		return appInfo.getAppWebsite();
	}

	public Vector getAvailableLocales()
	{
		Vector result = new Vector(10);

		File locales = new File("res/locales");

		// all files named i18n*.xml
		FilenameFilter filter = new FilenameFilter()
		{

			public boolean accept(File file, String name)
			{
				if (name.startsWith("i18n") && name.indexOf(".xml") > 0)
					return true;
				else
					return false;
			}
		};

		// res/locales is resolved against the working directory. If it is missing, the result is
		// an empty Vector.
		if (locales != null && locales.exists())
		{
			File[] fileArray = locales.listFiles(filter);
			// "i18n.xml" leaves group 3 empty, which is treated as English. "i18n_de.xml" gives
			// the language "de".
			Pattern pattern = Pattern.compile("(i18n)(_?)(.*)(.xml)");
			for (File i18nFile : fileArray)
			{
				Matcher matcher = pattern.matcher(i18nFile.getName());
				if (matcher.matches())
				{
					String language = matcher.group(3);
					LocaleItem item;
					if (language.length() <= 0)
					{
						// this is english
						item = new LocaleItem(Locale.ENGLISH);
					} else
					{
						item = new LocaleItem(new Locale(language));
					}
					try
					{
						// Only locales the subclass accepts are added. A file whose URL cannot be
						// built is logged and skipped.
						boolean supported = isLocaleSupported(i18nFile
								.toURL());
						if (supported)
						{
							result.add(item);
						}
					} catch (MalformedURLException e)
					{
						logger.log(Level.WARNING,
								"Error while reading i18n-file", e);
					}

				}
			}
		}

		return result;
	}

	protected abstract boolean isLocaleSupported(URL url);

	/**
	 * Returns the directory for licence key files, which is the application
	 * data directory; it is created if it does not exist.
	 */

	public String getLicenceKeyDirectory()
	{
		String licenceKeyDirectory = getApplicationDataDirectory()
				.getAbsolutePath();
		File file = new File(licenceKeyDirectory);
		if (!file.exists())
			file.mkdirs();

		return licenceKeyDirectory;
	}

	/**
	 * Imports the preferences from a xml-file formated by the
	 * java.util.prefs.xsd specifications.
	 * 
	 * @param file -
	 *            the file to import
	 */
	public void importPreferences(File file)
	{
		FileInputStream inputStream = null;

		try
		{
			inputStream = new FileInputStream(file);
			// Imports every node described in the file, not just userPreferences. Failures are
			// logged, never thrown.
			Preferences.importPreferences(inputStream);

		} catch (FileNotFoundException e)
		{
			logger.log(Level.WARNING, "", e);
		} catch (InvalidPreferencesFormatException e)
		{
			logger.log(Level.WARNING, "", e);
		} catch (IOException e)
		{
			logger.log(Level.WARNING, "", e);
		} finally
		{

			try
			{
				if (inputStream != null)
					inputStream.close();
			} catch (IOException e)
			{
				logger.log(Level.WARNING, "", e);
			}
		}
	}

	/**
	 * Exports the preferences to the specified file. If there is nothing to
	 * export this method does nothing and returns true.
	 * 
	 * @param file -
	 *            the file to export
	 * @return true when the file was successfully exported otherwise false
	 */
	public boolean exportPreferences(File file)
	{
		boolean result = true;
		if (userPreferences == null)
			return result;

		FileOutputStream outputStream = null;

		try
		{
			outputStream = new FileOutputStream(file);
			// flush writes pending changes to the backing store first. A BackingStoreException
			// from flush or export makes the method return false.
			userPreferences.flush();
			userPreferences.exportNode(outputStream);
			result = true;
		} catch (FileNotFoundException e)
		{
			logger.log(Level.WARNING, "", e);
			result = false;
		} catch (IOException e)
		{
			logger.log(Level.INFO, "", e);
			result = false;
		} catch (BackingStoreException e)
		{
			logger.log(Level.WARNING, "", e);
			result = false;
		} finally
		{
			try
			{
				if (outputStream != null)
					outputStream.close();
			} catch (IOException e)
			{
				logger.log(Level.WARNING, "", e);
			}
		}
		return result;
	}

	public void preferencesChanged()
	{
		// Calls the subclass handler directly and synchronously with key preferencesChangedKey and
		// value "true". Other registered listeners are not notified.
		preferenceChange(new PreferenceChangeEvent(userPreferences,
				preferencesChangedKey, "true"));
	}

	/**
	 * called when a preference changes; preferencesChanged() also calls it
	 * with the key preferencesChangedKey.
	 */
	public abstract void preferenceChange(PreferenceChangeEvent evt);

	/**
	 * returns the logfile directory path
	 * 
	 * @return logfile directory
	 */
	public String getLogfilesDirectory()
	{
		String logFileFolderName = getApplicationDataDirectory()
				.getAbsolutePath()
				+ File.separator + logfilesDirName;
		File logFileFolder = new File(logFileFolderName);
		if (!logFileFolder.exists())
			logFileFolder.mkdirs();

		return logFileFolderName;
	}

	/**
	 * checks if the given preferences node has any keys; an empty node is
	 * removed.
	 * 
	 * @return boolean
	 */
	protected boolean isPreferencesExists(Preferences node)
	{
		// Side effect: an empty node is removed, so after a false return the node must not be used
		// again. If reading the keys fails, the method returns false and leaves the node in place.
		if (node == null)
			return false;

		boolean result;
		try
		{
			result = (null != node && node.keys().length > 0);
		} catch (BackingStoreException e)
		{
			logger.log(Level.WARNING, "", e);
			return false;
		}

		if (false == result)
		{
			if (null != node)
				try
				{
					node.removeNode();
				} catch (BackingStoreException e)
				{
					logger.log(Level.WARNING, "", e);
				}
		}

		return result;
	}

	protected abstract int getKeyCount();

	protected abstract void createDefaultPreferences();

}
