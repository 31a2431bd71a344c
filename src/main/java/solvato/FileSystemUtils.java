/*
 * Static helpers that open URLs and files, reveal files in the system file browser, find per-user
 * folders, delete or trash files, pick the application icon and kill processes, branching on
 * Platform for Mac, Windows and other systems. Folder lookups ask the native layer (JNativeMac on
 * Mac, Shell32 special folders on Windows) and fall back to the user.home property when the lookup
 * fails or the folder does not exist. The documents, home, app-data and application-support
 * folders are cached in static fields after the first call, so later calls return the same File
 * without looking again; the music folder is looked up on every call. Failures are mostly logged
 * and reported through a boolean or fallback result rather than thrown.
 */
package solvato;

import com.apple.eawt.Application;
import com.apple.eio.FileManager;
import com.bley.nativeX.windows.TBWinUtils;
import com.sun.jna.platform.FileUtils;
import com.sun.jna.platform.win32.Shell32Util;
import com.solvato.jnative.mac.JNativeMac;

import java.awt.Desktop;
import java.awt.Frame;
import java.awt.Image;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

import org.apache.commons.exec.CommandLine;
import org.apache.commons.exec.DefaultExecutor;

/**
 * Platform-specific file system and process helpers.
 * 
 */
public class FileSystemUtils {

	private static Logger log = Logger.getLogger(FileSystemUtils.class
			.getName());

	/**
	 * Cached result of getApplicationSupportDir; null until the first call fills it, after which
	 * the cached File is returned without a new lookup.
	 */
	private static File applicationSupportDir = null;
	/**
	 * Cached result of getDocumentsDir, filled on the first call with the native folder or
	 * user.home.
	 */
	private static File documentsDir = null;
	/**
	 * Cached result of getHomeDir, filled on the first call with the native folder or user.home.
	 */
	private static File homeDir = null;

	// Mac OS folder type codes (four-character codes)
	public static final int APP_SUPPORT_KEY = 1886545254;
	public static final short SHORT_DOMAIN_ALT = -32766;
	public static final short DOMAIN_ID = -32763;
	public static final short SHORT_DOMAIN_SYS = -32762;

	public static final int EXTRA_KEY_E = 1835098995;
	public static final int MUSIC_KEY = -1251709085; // "Music" directory
	public static final int EXTRA_KEY_G = 1684370283;
	public static final int EXTRA_KEY_H = 1953657704;
	public static final int EXTRA_KEY_I = 1718382196;

	public static final int EXTRA_KEY_J = 1952804208;

	public static final int APP_DATA_KEY = 1634956656;

	public static final int EXTRA_KEY_L = 1667326824;

	public static final int EXTRA_KEY_M = 1634758771;
	public static final int DOCUMENTS_KEY = 1685021555;

	public static final int EXTRA_KEY_O = -999789456;

	public static final int EXTRA_KEY_P = 1717663347;

	public static final int FLAG_OFF = 0;
	public static final int FLAG_ON = 1;

	/**
	 * When FLAG_ON, getApplicationSupportDir returns the user library dir on
	 * Mac.
	 *
	 * Default value: FLAG_OFF
	 */
	public static int useLibraryFolder = FLAG_OFF;

	/**
	 * Cached result of getAppDataDir, filled on the first call with the native folder or
	 * user.home.
	 */
	private static File appDataDir;

	/**
	 * Returns false for a null URL or a failed open; on Mac the URL goes to the shell open
	 * command, elsewhere to the default browser through Desktop, where any exception is logged and
	 * gives false.
	 */
	public static boolean openUrl(URL url) {
		boolean success = false;
		if (url == null) {
			return success;
		}
		if (Platform.isMac()) {
			success = openUrlWithShell(url);
		} else {
			try {
				Desktop.getDesktop().browse(url.toURI());
				success = true;
			} catch (Exception e) {
				log.log(Level.INFO, "Default browser by JDIC not accessible.",
						e);
			}
		}
		return success;
	}

	/**
	 * Passes the command as an array, so the URL is a single argument that no shell parses; it
	 * waits for open to finish and counts exit value 0 as success.
	 */
	private static boolean openUrlWithShell(URL url) {
		boolean success = false;
		String externalUrl = url.toExternalForm();
		String[] command = { "open", externalUrl };
		Runtime runtime = Runtime.getRuntime();
		try {
			Process process = runtime.exec(command);
			try {
				// wait till its over!
				process.waitFor();
			} catch (InterruptedException e) {
				log.log(Level.WARNING, "", e);
			}
			// On OS X, this should be zero if command
			// executed normally
			if (process.exitValue() == 0) {
				success = true;
			}
		} catch (IOException e) {
			log.log(Level.WARNING, "", e);
		}
		return success;
	}

	public static boolean openFile(File file) {
		// Passes true, so on Mac the file is always opened with open -n.
		return openFileOptionally(file, true);
	}

	/**
	 * 
	 * @param file
	 * @param forceNewInstance
	 *            Applies only to OS-X, has no effect for other platforms
	 * @return
	 */
	public static boolean openFileOptionally(File file,
			boolean forceNewInstance) {
		boolean opened = false;
		if (file == null) {
			return opened;
		}
		if (Platform.isMac()) {
			// COMMAND LINE COMMAND
			// "open [-a api.Application.xxxx] file"
			Map<String, File> map = new HashMap<String, File>();
			map.put("file", file);

			CommandLine cmdLine = new CommandLine("open");
			if (forceNewInstance) {
				cmdLine.addArgument("-n");
			}
			// Quoting is turned off and ${file} is replaced from the substitution map when the
			// command runs, so the path stays one argument even when it contains spaces.
			cmdLine.addArgument("${file}", false);
			cmdLine.setSubstitutionMap(map);

			DefaultExecutor executor = new DefaultExecutor();
			try {
				// DefaultExecutor throws ExecuteException, a subclass of IOException, for a
				// nonzero exit by default, so such failures reach the catch below and show their
				// message in a dialog over the active frame.
				final int exitValue = executor.execute(cmdLine);
				opened = exitValue == 0;
			} catch (IOException e) {
				JOptionPane.showMessageDialog(GuiUtils.getActiveFrame(),
						e.getMessage());
				log.log(Level.WARNING, "", e);
			}
		} else {
			try {
				Desktop.getDesktop().open(file);
			} catch (IOException e) {
				log.log(Level.WARNING, "", e);
			}
			opened = true;
		}
		return opened;
	}

	/**
	 * 
	 * @return null if not on Mac and the app.launcher.file property is not
	 *         set
	 */
	public static File getLauncherFile() {
		if (Platform.isMac()) {
			return new File(FileManager.getPathToApplicationBundle())
					.getAbsoluteFile();
		} else {
			String filename = System.getProperty("app.launcher.file", null);
			return filename == null ? null : new File(filename);
		}
	}

	public static boolean revealInFolder(File file) {
		boolean revealed = false;
		if (file == null)
			return revealed;
		// Windows hands the file to ExplorerLauncher; other non-Mac systems browse the containing
		// folder through Desktop; Mac reveals the file in Finder.
		if (Platform.isWindows()) {
			return ExplorerLauncher.openInExplorer(file);
		} else if (!Platform.isMac()) {
			try {
				File f2 = file;
				// A regular file is replaced by its parent folder; a name with no parent part
				// leaves f2 null, and the method then returns false.
				if (f2.isFile())
					f2 = f2.getParentFile();
				if (f2 != null) {
					Desktop.getDesktop().browse(f2.toURI());
					return true;
				}
			} catch (IOException e) {
				log.log(Level.WARNING, "", e);
			}
		} else {
			try {
				revealed = FileManager.revealInFinder(file);
			} catch (FileNotFoundException e) {
				log.log(Level.WARNING, "", e);
			}
		}
		return revealed;
	}

	/**
	 * 
	 * @param file
	 * @return false if an error occurred while opening the resource
	 * @see java.awt.Desktop#open(java.io.File)
	 */
	public static boolean openFileDesktop(File file) {
		boolean open = false;
		try {
			Desktop.getDesktop().open(file);
			open = true;
		} catch (IOException e) {
			log.log(Level.WARNING, "", e);
			JOptionPane.showMessageDialog(GuiUtils.getActiveFrame(),
					e.getLocalizedMessage(), "Error", JOptionPane.ERROR_MESSAGE);
		}
		return open;
	}

	/**
	 * 
	 * @param file
	 * @return true if the argument may be moved into user's trash directory
	 */
	public static boolean canTrash(File file) {
		return true;
	}

	/**
	 * For now works only on UNIX alikes
	 * 
	 * @param file
	 * @return
	 */
	public static boolean moveToUserTrash(File file) {
		// Copies the file into ~/.Trash under the same name and then deletes the original; the
		// result is true only when both steps succeed, and false for a null or missing file, an
		// unset user.home or a missing .Trash folder.
		boolean success = false;
		if ((file != null) && file.exists()) {
			String userHome = System.getProperty("user.home");
			if (userHome == null) {
				return false;
			}
			String userTrashPath = userHome + File.separator + ".Trash";
			File userTrash = new File(userTrashPath);
			if (!userTrash.exists()) {
				return false;
			}
			success = FileCopier.copyFile(file,
					new File(userTrash + File.separator + file.getName()));
			if (success) {
				success &= file.delete();
			}
		}
		return success;
	}

	/**
	 * 
	 * @return system music directory, if one exist, or user home instead
	 */
	public static File getMusicDir() {
		// Keeps no cache, so the platform lookup and the exists() check run again on every call.
		File music = null;

		if (Platform.isMac()) {
			try {
				music = new File(JNativeMac.findFolder(DOMAIN_ID, MUSIC_KEY, false));
			} catch (Exception e) {

			}
		} else if (Platform.isWindows()) {
			try {
				String folderPath = Shell32Util
						.getFolderPath(SpecialFolder.CSIDL_MYMUSIC.folderId);
				if (folderPath != null) {
					music = new File(folderPath);
				}
			} catch (UnsatisfiedLinkError e) {
				log.log(Level.WARNING, "", e);
			} catch (Exception e) {
				log.log(Level.WARNING, "", e);
			}
		}

		if ((music == null) || !music.exists()) {
			final String userHome = System.getProperty("user.home");
			music = new File(userHome);
		}
		return music;
	}

	/**
	 * 
	 * @return system documents directory, if one exist, or user home instead
	 */
	public static File getDocumentsDir() {
		// The cache is checked first, so after the first call the same File is returned even if
		// the folder is later removed.
		if (documentsDir != null) {
			return documentsDir;
		} else if (Platform.isMac()) {
			try {
				documentsDir = new File(JNativeMac.findFolder(DOMAIN_ID,
						DOCUMENTS_KEY, true));
			} catch (Exception e) {
				log.log(Level.WARNING, "", e);
			}
		} else if (Platform.isWindows()) {
			try {
				String folderPath = Shell32Util
						.getFolderPath(SpecialFolder.CSIDL_PERSONAL.folderId);
				if (folderPath != null) {
					documentsDir = new File(folderPath);
				}
			} catch (UnsatisfiedLinkError e) {
				log.log(Level.WARNING, "", e);
			} catch (Exception e) {
				log.log(Level.WARNING, "", e);
			}
		}

		// On systems other than Mac and Windows there is no native lookup, so the first call
		// always lands here and stores user.home.
		if ((documentsDir == null) || !documentsDir.exists()) {
			final String userHome = System.getProperty("user.home");
			documentsDir = new File(userHome);
		}
		return documentsDir;
	}

	/**
	 * Only Mac has a native lookup; on other systems the first call stores user.home.
	 */
	public static File getHomeDir() {
		if (homeDir != null) {
			return homeDir;
		} else if (Platform.isMac()) {
			try {
				final String userHome = JNativeMac.GetUserHomeDirectory();
				homeDir = new File(userHome);
			} catch (Exception e) {
				log.log(Level.WARNING, "", e);
			}
		}

		if ((homeDir == null) || !homeDir.exists()) {
			final String userHome = System.getProperty("user.home");
			homeDir = new File(userHome);
		}
		return homeDir;
	}

	public static File getAppDataDir() {
		if (appDataDir != null) {
			return appDataDir;
		}
		// getUserLibraryDir returns null when the native call throws; the check below then falls
		// back to user.home.
		if (Platform.isMac()) {
			appDataDir = getUserLibraryDir();
		} else if (Platform.isWindows()) {
			try {
				// This is the same CSIDL_APPDATA folder that getApplicationSupportDir uses on
				// Windows.
				String folderPath = Shell32Util
						.getFolderPath(SpecialFolder.CSIDL_APPDATA.folderId);
				if (folderPath != null) {
					appDataDir = new File(folderPath);
				}
			} catch (UnsatisfiedLinkError e) {
				log.log(Level.WARNING, "", e);
			} catch (Exception e) {
				log.log(Level.WARNING, "", e);
			}
		}
		if ((appDataDir == null) || !appDataDir.exists()) {
			final String userHome = System.getProperty("user.home");
			appDataDir = new File(userHome);
		}
		return appDataDir;
	}

	/**
	 * Asks the Mac native layer with APP_DATA_KEY and returns null after logging if it throws;
	 * there is no platform check here, and the callers shown call it only inside their Mac
	 * branches.
	 */
	public static File getUserLibraryDir() {
		try {
			String path = JNativeMac.findFolder(DOMAIN_ID, APP_DATA_KEY,
					true);
			return new File(path);
		} catch (Exception e) {
			log.log(Level.WARNING, "", e);
		}
		return null;
	}

	public static File getApplicationSupportDir() {
		if (applicationSupportDir != null) {
			return applicationSupportDir;
		} else if (Platform.isMac()) {
			try {
				// With FLAG_ON the library folder is returned directly, without being cached or
				// checked against user.home; the flag is read only while the cache is empty, so
				// after a FLAG_OFF call has filled applicationSupportDir, a later FLAG_ON has no
				// effect.
				if (useLibraryFolder == FLAG_ON) {
					return getUserLibraryDir();
				} else {
					applicationSupportDir = new File(JNativeMac.findFolder(
							DOMAIN_ID, APP_SUPPORT_KEY, true));
				}
			} catch (Exception e) {
				log.log(Level.WARNING, "", e);
			}
		} else if (Platform.isWindows()) {
			try {
				String folderPath = Shell32Util
						.getFolderPath(SpecialFolder.CSIDL_APPDATA.folderId);
				if (folderPath != null) {
					applicationSupportDir = new File(folderPath);
				}
			} catch (UnsatisfiedLinkError e) {
				log.log(Level.WARNING, "", e);
			} catch (Exception e) {
				log.log(Level.WARNING, "", e);
			}
		}
		if ((applicationSupportDir == null) || !applicationSupportDir.exists()) {
			final String userHome = System.getProperty("user.home");
			applicationSupportDir = new File(userHome);
		}
		return applicationSupportDir;
	}

	/**
	 * With toTrash the file goes to the platform trash through JNA FileUtils, and the result is
	 * true unless an IOException is thrown; otherwise File.delete removes it for good and its
	 * result is returned.
	 */
	public static boolean deleteFile(File file, boolean toTrash) {
		boolean result = false;
		if (toTrash) {
			try {
				FileUtils.getInstance().moveToTrash(new File[] { file });
				result = true;
			} catch (IOException e) {
				log.log(Level.WARNING, "", e);
			}
		} else {
			result = file.delete();
		}
		return result;
	}

	public static Image getAppIcon() {
		return getAppIconImage(64);
	}

	/**
	 * Mac returns the Dock icon and ignores preferredSize; elsewhere the active frame's icon whose
	 * width is closest to preferredSize wins, and the earlier one wins a tie. For 64 with widths
	 * 16, 48 and 128 the differences are 48, 16 and 64, so the 48-pixel icon is chosen; with no
	 * active frame or no icons the result is null.
	 */
	public static Image getAppIconImage(Integer preferredSize) {
		if (Platform.isMac()) {
			return Application.getApplication().getDockIconImage();
		} else {
			Frame frame = GuiUtils.getActiveFrame();
			if (frame == null) {
				return null;
			}
			List<Image> icons = frame.getIconImages();
			Integer currentBestDiff = null;
			Image currentBestImage = null;
			for (Image img : icons) {
				// getWidth(null) returns -1 while an image's width is still unknown, which counts
				// as 65 away from a preferred size of 64.
				final int w = img.getWidth(null);
				final int diff = Math.abs(w - preferredSize);
				if (currentBestImage == null) {
					currentBestImage = img;
					currentBestDiff = diff;
				} else {
					if (diff < currentBestDiff) {
						currentBestImage = img;
						currentBestDiff = diff;
					}
				}
			}
			return currentBestImage;
		}
	}

	/**
	 * Windows uses the native TBWinUtils call; Linux and Mac run kill -9 and wait for it, counting
	 * exit status 0 as success; other platforms and any exec or wait error give false.
	 */
	public static boolean killProcess(int pid) {
		if (Platform.isWindows()) {
			return TBWinUtils.killProcess(pid);
		} else if (Platform.isLinux() || Platform.isMac()) {
			try {
				Process killProcess = Runtime.getRuntime().exec(new String[] {
						"kill", "-9", String.valueOf(pid) });
				if (killProcess == null) {
					return false;
				}
				try {
					return killProcess.waitFor() == 0;
				} catch (InterruptedException e) {
					log.log(Level.WARNING,
							"Error while executing process killing", e);
					return false;
				}
			} catch (IOException e) {
				log.log(Level.WARNING,
						"Error while executing process killing", e);
				return false;
			}
		} else {
			return false;
		}
	}

}
