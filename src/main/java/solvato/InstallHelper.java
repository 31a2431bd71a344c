/*
 * Installer entry point plus path helpers for the per-user data directory under user.home. main
 * copies a key file from the working directory into that directory, deletes the source, and then
 * writes fixed values, the locale and the install path into the user preference node. The locale
 * comes from the first argument, either through the three-letter table or taken as a plain
 * language code. Preference failures show an error dialog and exit only on certain JVM versions. A
 * failed copy shows a message dialog at the end.
 */
package solvato;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Locale;
import java.util.prefs.Preferences;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class InstallHelper {

	/** Maps three-letter language codes to two-letter language codes. */
	private static final String[][] LANGUAGE_CODES = {
			{"cat", "ca"},
			{"deu", "de"},
			{"eng", "en"},
			{"fin", "fi"},
			{"fra", "fr"},
			{"hun", "hu"},
			{"ita", "it"},
			{"jpn", "ja"},
			{"ned", "nl"},
			{"pol", "pl"},
			{"por", "pt"},
			{"rom", "ro"},
			{"rus", "ru"},
			{"spa", "es"},
			{"svk", "sk"},
			{"swe", "sv"},
			{"ukr", "uk"},
	};

	/**
	 * Copies the whole file in one transferTo call from position 0 for inChannel.size() bytes. Any
	 * IOException, including a missing source or an unwritable target, is printed and turns the
	 * result into false. Whichever channels were opened are closed in finally, so a failure to
	 * open the input never creates the output file.
	 */
	public static boolean copyFile(File in, File out) {
		boolean result = true;
		FileChannel inChannel = null;
		FileChannel outChannel = null;
		try {
			inChannel = new FileInputStream(in).getChannel();
			outChannel = new FileOutputStream(out).getChannel();
			inChannel.transferTo(0, inChannel.size(), outChannel);
		} catch (IOException e) {
			result = false;
			e.printStackTrace();
		} finally {
			if (inChannel != null)
				try {
					inChannel.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			if (outChannel != null)
				try {
					outChannel.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		return result;
	}

	/**
	 * @return The application data dir (<home>/.solvato).
	 */
	public static File getAppDataDir() {
		// Falls back to "/" when user.home is not set; getAppDataDirPath builds the same path as a
		// String.
		String userHome = System.getProperty("user.home", "/");
		File result = new File(userHome + File.separator + ".solvato");

		return result;
	}

	/**
	 * Copies the CT key file into the application data dir and stores the
	 * installation preferences.
	 * 
	 * @param args
	 *            the language code and the install path
	 */
	public static void main(String[] args) {
		boolean success = true;
		// copy
		try {
			// The source is a relative path, so it is resolved against the process working
			// directory; the destination is the same file that getDataFilePath names.
			File sourceFile = new File("solvato_ct.uky");
			File destFile = new File(getAppDataDir().getAbsolutePath()
					+ File.separator + "solvato.uky");
			boolean copied = copyFile(sourceFile, destFile);
			// The source is deleted whatever copyFile returned.
			sourceFile.delete();
			// success only turns false through a failed copy; an exception thrown in this block is
			// printed but leaves success true.
			success &= copied;
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			Preferences rootNode = Preferences.userRoot().node(
					"com/solvato/preferences");
			rootNode.put("ik", "lDJ8txE6G58AHCbZ89iljw==");
			rootNode.put("g.puid", "123457");

			// Both the locale and the install path are taken only when exactly two arguments are
			// given; any other count stores "en" and no install path.
			String locale = "en";

			if (args.length == 2) {
				// A known three-letter code maps through the table, e.g. "deu" gives "de"; any
				// other value, e.g. "de", is used directly as a language for new Locale.
				Locale loc = findLocaleByIso3(args[0]);
				if (loc == null) {
					loc = new Locale(args[0]);
				}
				if (loc != null) {
					locale = loc.getLanguage();
				}

				rootNode.put("g.installpath", args[1]);
			}

			if (locale == null) {
				locale = "en";
			}
			rootNode.put("g.locale", locale);
		} catch (Exception e) {
			e.printStackTrace();
			// The install error dialog and the exit happen only on JVM versions starting with 1.4,
			// 1.5 or 1.6; on any other version the exception is only printed.
			String jvm = System.getProperty("java.version");
			if (jvm.startsWith("1.5") || jvm.startsWith("1.4")
					|| jvm.startsWith("1.6")) {
				showInstallError();
				System.exit(0);
			}
		}

		// Reached only when the copy step returned false.
		if (!success) {
			String msg1 = "<html><div style=\"width: 300px;\">"
					+ "SolvaTo couldn't be installed successfully. "
					+ "Maybe the CT-Edition doesn't work correctly. "
					+ "Please inform the support of SolvaTo at http://www.support.example";
			msg1 = msg1 + "</div></html>";
			JOptionPane.showMessageDialog(new JFrame("SolvaTo"), msg1);
		}
	}

	private static Locale toLocale(String iso2_letter_code) {
		return new Locale(iso2_letter_code);
	}

	private static void showInstallError() {
		JOptionPane
				.showMessageDialog(
						new JFrame("SolvaTo"),
						"Sorry, SolvaTo couldn't be installed corretly. Please note: SolvaTo needs write permissions in the following directory: <home>/.solvato and <home>/.java/.userPrefs/com/solvato");
	}

	/**
	 * 
	 * @return The path to the data file (solvato.uky).
	 */
	public static String getDataFilePath() {
		// Same location that main copies the key file to.
		return getAppDataDirPath() + File.separator + "solvato.uky";
	}

	public static String getAppDataDirPath() {
		String userHome = System.getProperty("user.home", "/");
		String result = userHome + File.separator + ".solvato";

		return result;
	}

	public static Locale findLocaleByIso3(String iso3_lang) {
		// Scans the table from its last entry to its first and compares case-insensitively, e.g.
		// "ITA" gives Locale "it". Returns null for an unknown code, which main handles by falling
		// back to new Locale.
		int i = LANGUAGE_CODES.length;
		while (i-- > 0) {
			if (LANGUAGE_CODES[i][0].equalsIgnoreCase(iso3_lang)) {
				return new Locale(LANGUAGE_CODES[i][1]);
			}
		}
		return null;
	}

}
