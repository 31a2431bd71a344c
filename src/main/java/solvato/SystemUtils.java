package solvato;

import com.bley.nativeX.windows.TBWinUtils;
import com.l2fprod.util.OS;
import com.solvato.preferences.SystemPreferences;

import java.awt.Dimension;
import java.awt.DisplayMode;
import java.awt.GraphicsDevice;
import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;


public class SystemUtils
{
	/**
	 * Encrypted values passed to LicenceStore.decrypt by getPlatformKey; the OS-specific keys are
	 * chosen by the running platform.
	 */
	public static final String genericKey = "bhVPicrpKTp2K/SQvmSqgQ==";
	public static final String windowsKey = "6hErzQzXlj8=";
	public static final String linuxKey = "wDbWf/aVaf4=";
	public static final String macKey = "ib9LKcK32AU=";

	private static Logger logger = Logger.getLogger(SystemUtils.class.getName());

	/**
	 * Kills a process with given PID.
	 * 
	 * @param pid
	 *            PID
	 * @return true if process was killed.
	 */
	public static boolean killProcess(int pid)
	{
		if (OS.isWindows())
		{
			return TBWinUtils.killProcess(pid);
		}
		else if (OS.isLinux() || OS.isMacintosh())
		{
			try
			{
				// kill -9 sends SIGKILL, which the target process cannot catch or ignore.
				Process p = Runtime.getRuntime().exec(new String[] { "kill", "-9", String.valueOf(pid) });
				if (p != null)
				{
					try
					{
						// kill exits with 0 on success
						return p.waitFor() == 0;
					}
					catch (InterruptedException ex)
					{
						logger.log(Level.WARNING, "Error while executing process killing", ex);
						return false;
					}
				}
				else
				{
					return false;
				}
			}
			catch (IOException ex)
			{
				logger.log(Level.WARNING, "Error while executing process killing", ex);
				return false;
			}
		}

		return false;
	}

	/**
	 * Kills a process with given PID using an external helper tool on Windows
	 * and kill on Linux and Mac.
	 * 
	 * @param pid
	 *            PID
	 * @return true if process was killed.
	 */
	public static boolean killProcessWithHelper(int pid)
	{
		try
		{
			Process p = null;
			if (OS.isWindows())
			{
				p = Runtime.getRuntime().exec(new String[] { "utils/process.exe", "-k", String.valueOf(pid) });
			}
			else if (OS.isLinux() || OS.isMacintosh())
			{
				p = Runtime.getRuntime().exec(new String[] { "kill", "-9", String.valueOf(pid) });
			}
			if (p != null)
			{
				try
				{
					// the tools exit with 0 on success
					return p.waitFor() == 0;
				}
				catch (InterruptedException ex)
				{
					logger.log(Level.WARNING, "Error while executing process killing", ex);
					return false;
				}
			}
			else
			{
				return false;
			}
		}
		catch (IOException ex)
		{
			logger.log(Level.WARNING, "Error while executing process killing", ex);
			return false;
		}
	}

	/**
	 * Kills a stale SolvaTo instance. This is done in the following way:
	 * First a gui dialog asks if the user wants to kill the stale instance.
	 * The pid is read from the current SystemPreferences. When the instance is
	 * killed, the according lockfile is deleted.
	 * 
	 * @return False if killing fails.
	 */
	public static boolean killStaleInstance()
	{
		int pid = SystemPreferences.getInstance().getPID();
		// A PID of -1 means no running instance is recorded, so there is nothing to kill.
		if (pid == -1)
		{
			return true;
		}

		ConfigReader config = ConfigReader.getInstance();
		String error_message = config.getString("model/db/connection_error");
		String error_caption = config.getString("general/msg_error");
		int response = MainWindowAccess.showOptionDialog(GuiUtils.getActiveFrame(), error_message,
				error_caption, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);

		// Kill instance when clicking yes
		if (response == JOptionPane.YES_OPTION)
		{
			boolean killed = SystemUtils.killProcess(pid);
			logger.info("kill instance with pid = " + pid + " -> " + killed);

			if (!killed)
			{
				return false;
			}

			// After killing the instance we delete the lockfile
			String lockfilename = SystemPreferences.getInstance().fa_getCurrentFileArchiveDirectory()
					.getAbsolutePath().concat(File.separator).concat("default.lck");
			File lockfile = new File(lockfilename);
			boolean deleted = true;
			if (lockfile.exists())
			{
				deleted = false;

				try
				{
					deleted = lockfile.delete();
				}
				catch (Exception e)
				{
					logger.info("Couldn't delete default.lck");
				}

				// Deletion is retried every 10 ms for up to 3000 ms, because the file can stay
				// undeletable for a short time after its owner is killed.
				long start = System.currentTimeMillis();
				long millis = 0;
				long timeout = 3000;
				while (deleted == false && millis < timeout)
				{
					@SuppressWarnings("unused")
					boolean exists = lockfile.exists();
					deleted = lockfile.delete();
					millis = System.currentTimeMillis() - start;
					try
					{
						Thread.sleep(10);
					}
					catch (InterruptedException ex)
					{
						// An interrupted sleep is only logged; the loop keeps going until the
						// timeout.
						logger.log(Level.WARNING, "", ex);
					}
				}
				// Success requires both the kill and the lockfile removal.
				killed = killed & deleted;
			}

			if (killed)
			{
				return true;
			}
			else
			{
				return false;
			}
		}
		else
		{
			// The user declined, continue starting
			return true;
		}
	}

	/**
	 * Sets a DisplayMode for the current output graphics device. If requested,
	 * the next best mode will be searched for.
	 * 
	 * @param newDisplayModeP
	 *            DisplayMode which should be set
	 * @param findNextBestP
	 *            Set to true if you want to try to find a match.
	 * @return False if DisplayMode could not be set.
	 */
	public static boolean setDisplayMode(DisplayMode newDisplayModeP, boolean findNextBestP)
	{
		DisplayMode newDisplayMode = newDisplayModeP;
		if (findNextBestP)
		{
			// The replacement mode is looked up among the modes of the device showing the main
			// window.
			GraphicsDevice mainDisplay = MainWindow.getInstance().getGraphicsConfiguration().getDevice();
			newDisplayMode = ColorUtils2.findDisplayMode(mainDisplay, newDisplayMode);
		}

		if (OS.isWindows())
		{
			// Switch to the new mode
			return TBWinUtils.changeDisplayMode(newDisplayMode.getWidth(), newDisplayMode.getHeight(),
					newDisplayMode.getBitDepth(), newDisplayMode.getRefreshRate());
		}
		else
		{
			// On platforms other than Windows the mode is not switched; only an error message is
			// shown.
			String title = Translator.getInstance().getString("errors/jdialog[@id='switch_fullscreen_error']/title");
			String message = Translator.getInstance().getString("errors/jdialog[@id='switch_fullscreen_error']/message");

			MainWindowAccess.showMessageDialog(MainWindow.getInstance(), message,
					title);
			return true;
		}
	}

	/**
	 * Sets a DisplayMode by calling an external helper tool (Windows only).
	 * 
	 * @param newDisplayModeP
	 *            DisplayMode which should be set
	 * @param useHighest
	 *            Set to true to use the highest refresh rate and bit depth.
	 * @return False if DisplayMode could not be set.
	 */
	public static boolean setDisplayModeExternal(DisplayMode newDisplayModeP, boolean useHighest)
	{
		try
		{
			String[] arg = null;
			if (OS.isWindows())
			{
				arg = new String[] { "utils/reschangecon.exe",
						"-width=" + newDisplayModeP.getWidth(), "-height=" + newDisplayModeP.getHeight(),
						useHighest ? "-refresh=max" : "-refresh=" + newDisplayModeP.getRefreshRate(),
						useHighest ? "-depth=max" : "-depth=" + newDisplayModeP.getBitDepth(), "-quit" };
			}
			else if (OS.isLinux() || OS.isMacintosh())
			{
				logger.info("not yet implemeted");
			}

			if (arg == null)
			{
				return false;
			}

			Process p = Runtime.getRuntime().exec(arg);
			if (p != null)
			{
				try
				{
					// The tool's exit code is ignored; any completed run counts as success.
					p.waitFor();
					return true;
				}
				catch (InterruptedException ex)
				{
					logger.log(Level.WARNING, "Error while executing process killing", ex);
					return false;
				}
			}
			else
			{
				return false;
			}
		}
		catch (IOException ex)
		{
			logger.log(Level.WARNING, "Error while executing process killing", ex);
			return false;
		}
	}

	/**
	 * Returns the highest refresh rate among modes matching width, height and bit depth exactly,
	 * or 0 if none match. For example, 1920x1080 at 32 bit offered at 60 and 75 Hz gives 75.
	 */
	public static int getMaxRefreshRate(GraphicsDevice graphicsDevice, int width, int height, int bitdepth)
	{
		int maxRefreshRate = 0;
		DisplayMode[] modes = graphicsDevice.getDisplayModes();

		for (DisplayMode mode : modes)
		{
			if (mode.getWidth() == width
					&& mode.getHeight() == height
					&& mode.getBitDepth() == bitdepth)
			{
				if (mode.getRefreshRate() > maxRefreshRate)
				{
					maxRefreshRate = mode.getRefreshRate();
				}
			}
		}

		return maxRefreshRate;
	}
	
	/**
	 * Returns the corresponding platform key for the current OS
	 * 
	 */
	public static String getPlatformKey()
	{
		
		// Returns null on any other OS, so callers must handle a missing key.
		if (OS.isWindows())
		{
			return LicenceStore.getInstance().decrypt(windowsKey);
		}
		else if (OS.isLinux())
		{
			return LicenceStore.getInstance().decrypt(linuxKey);
		}
		else if (OS.isMacintosh())
		{
			return LicenceStore.getInstance().decrypt(macKey);
		}
		else
		{
			return null;
		}		
	}

	/**
	 * Compares two version strings lexicographically. Anything after the first
	 * space is ignored.
	 * 
	 * @param strver1
	 *            instance version string
	 * @param strver2
	 *            other instance version string
	 * @return Result of java Comparable.compareTo
	 */
	public static int compareVersionStrings(String strver1, String strver2)
	{
		try
		{
			// Text after the first space is cut off, so "6.2.1 (build)" is compared as "6.2.1".
			if (strver1.indexOf(" ") != -1)
			{
				strver1 = strver1.substring(0, strver1.indexOf(" "));
			}
			if (strver2.indexOf(" ") != -1)
			{
				strver2 = strver2.substring(0, strver2.indexOf(" "));
			}

			// A null argument throws inside the try and results in 0, the same as equal.
			return strver1.compareTo(strver2);
		}
		catch (Exception ex)
		{
			logger.log(Level.WARNING, "", ex);
			return 0;
		}
	}

	/**
	 * Compares two dot separated version numbers part by part. Anything after
	 * the first space is ignored, missing parts count as 0.
	 */
	@SuppressWarnings("unused")
	public static int compareVersionNumbers(String strver1, String strver2)
	{
		int result = 0;
		try
		{
			if (strver1.indexOf(" ") != -1)
			{
				strver1 = strver1.substring(0, strver1.indexOf(" "));
			}
			if (strver2.indexOf(" ") != -1)
			{
				strver2 = strver2.substring(0, strver2.indexOf(" "));
			}
			// Parts are compared as integers, so "5.10" is greater than "5.9", and "5.2" equals
			// "5.2.0".
			String[] vals1 = strver1.split("\\.");
			String[] vals2 = strver2.split("\\.");
			int i = 0;
			// use the length of the longest version string
			int len = vals1.length;
			if (vals2.length > len)
			{
				len = vals2.length;
			}

			int[] val1 = new int[len];
			int[] val2 = new int[len];
			for (i = 0; i < len; i++)
			{
				if (i < vals1.length)
				{
					// A part that is not a number throws NumberFormatException; the catch then
					// reports the versions as equal.
					val1[i] = Integer.valueOf(vals1[i]);
				}
				else
				{
					val1[i] = 0;
				}

				if (i < vals2.length)
				{
					val2[i] = Integer.valueOf(vals2[i]);
				}
				else
				{
					val2[i] = 0;
				}
			}

			for (i = 0; i < val1.length; i++)
			{
				if (val1[i] > val2[i])
				{
					return 1;
				}
				else if (val1[i] < val2[i]) { return -1; }
			}

			// All parts are equal
			return 0;

		}
		catch (Exception ex)
		{
			logger.log(Level.WARNING, "", ex);
			return 0;
		}
	}

	/**
	 * Checks whether onlineVersion is a lower version number than myVersion
	 * 
	 * @param myVersion
	 *            Version of software instance
	 * @param onlineVersion
	 *            Online version
	 * @return True if the online version number is lower than the instance
	 *         version number else False.
	 */
	public static boolean isVersionOlder(String myVersion, String onlineVersion)
	{
		// The arguments are swapped: onlineVersion "5.1" and myVersion "5.2" compare as -1, giving
		// true.
		return (compareVersionNumbers(onlineVersion, myVersion) < 0);
	}

	/**
	 * Returns the screen size reported by the default toolkit.
	 * 
	 * @return Screen dimensions
	 */
	public static Dimension getScreenSize2()
	{
		return Toolkit.getDefaultToolkit().getScreenSize();
	}

	/**
	 * Encodes a value for a URL query
	 * 
	 * @param filename
	 *            Value
	 * @return Encoded value
	 */
	public static String resolveValue(String filename)
	{
		return ValueEncoder.resolveValue(filename);
	}

	/**
	 * Returns the filename unchanged.
	 * 
	 * @param filename
	 *            Filename
	 * @return Same filename
	 */
	public static String passThrough(String filename)
	{
		logger.info("not yet implemented");
		return filename;
	}

	/**
	 * Decodes a percent-encoded UTF-8 string
	 * 
	 * @param input
	 *            Percent-encoded string
	 * @return Decoded string
	 */
	public static String decodeUrlString(String input)
	{
		return percentDecodeUtf8(input);
	}

	/**
	 * PercentDecode algorithm for UTF-8 byte sequences, '+' is decoded as space.
	 * 
	 * @param input
	 *            Input string
	 * @return Decoded string
	 */
	private static String percentDecodeUtf8(String input)
	{
		StringBuffer output = new StringBuffer();
		String stringOfOneByte = "";
		int valueOfOneByteAsInteger = 0;
		int unicodeScalar = 0;
		int numberOfContinuationBytes = -1;
		int inputLength = input.length();

		for (int inputPointer = 0; inputPointer < inputLength; inputPointer++)
		{
			switch (input.charAt(inputPointer))
			{
				case '%':
					inputPointer++;
					stringOfOneByte = Character.toString(input.charAt(inputPointer));
					// Each hex digit is converted to a value 0 to 15 and masked with 0xF; two
					// digits form one byte, e.g. "%C3" gives 0xC3.
					valueOfOneByteAsInteger = (Character.isDigit(stringOfOneByte
							.charAt(0)) ? stringOfOneByte.charAt(0) - '0' : 10
							+ Character.toLowerCase(stringOfOneByte.charAt(0))
							- 'a') & 0xF;
					inputPointer++;
					stringOfOneByte = Character.toString(input.charAt(inputPointer));
					valueOfOneByteAsInteger = ((valueOfOneByteAsInteger << 4) | (Character
							.isDigit(stringOfOneByte.charAt(0)) ? stringOfOneByte.charAt(0)
							- '0' : 10
							+ Character.toLowerCase(stringOfOneByte.charAt(0))
							- 'a') & 0xF);
					break;
				case '+':
					// '+' decodes to a space, as in form-encoded data.
					valueOfOneByteAsInteger = ' ';
					break;
				default:
					valueOfOneByteAsInteger = input.charAt(inputPointer);
					break;
			}

			// Bytes are classified by their top bits. For "%C3%A9": 0xC3 starts two bytes with
			// value 3, then 0xA9 adds its low six bits, giving (3 << 6) | 0x29 = 233, which is
			// 'é'.
			if ((valueOfOneByteAsInteger & 0xc0) == 0x80)
			{
				// continuation byte
				unicodeScalar = (unicodeScalar << 6) | (valueOfOneByteAsInteger & 0x3f);
				numberOfContinuationBytes--;
				// The character is appended only once its last continuation byte has arrived.
				if (numberOfContinuationBytes == 0)
				{
					output.append((char) unicodeScalar);
				}
			}
			else if ((valueOfOneByteAsInteger & 0x80) == 0)
			{
				// ASCII single byte
				output.append((char) valueOfOneByteAsInteger);
			}
			else if ((valueOfOneByteAsInteger & 0xe0) == 0xc0)
			{
				// beginning of two bytes
				unicodeScalar = valueOfOneByteAsInteger & 0x1f;
				numberOfContinuationBytes = 1;
			}
			else if ((valueOfOneByteAsInteger & 0xf0) == 0xe0)
			{
				// beginning of three bytes
				unicodeScalar = valueOfOneByteAsInteger & 0xf;
				numberOfContinuationBytes = 2;
			}
			else if ((valueOfOneByteAsInteger & 0xf8) == 0xf0)
			{
				// beginning of four bytes
				unicodeScalar = valueOfOneByteAsInteger & 0x7;
				numberOfContinuationBytes = 3;
			}
			else if ((valueOfOneByteAsInteger & 0xfc) == 0xf8)
			{
				// beginning of five bytes
				unicodeScalar = valueOfOneByteAsInteger & 0x3;
				numberOfContinuationBytes = 4;
			}
			else
			{
				// beginning of six bytes
				unicodeScalar = valueOfOneByteAsInteger & 0x1;
				numberOfContinuationBytes = 5;
			}
		}

		return output.toString();
	}

	/**
	 * Checks if the filesystem is case sensitive.
	 */
	public static boolean isFileSystemCaseSensitive() throws Exception
	{
		File f1 = null;
		File f2 = null;
		boolean result = false;
		
		try
		{
			// First, find a location where we can create files:
			File dir = new File(System.getProperty("java.io.tmpdir"));
			
			// Then create two different files that are separated only by case:
			long n = System.currentTimeMillis();
			// The timestamp suffix makes the names unique, so a leftover file from an earlier run
			// does not skew the result.
			f1 = new File(dir, "solvato" + n);
			f2 = new File(dir, "Solvato" + n);
			if (f1.createNewFile())
			{
				// Now determine whether they're the same file or not:
				result = f2.createNewFile();
			}
			else
			{
				throw new Exception("Couldn't check if filesystem is case sensitive. Error: Couldn't create temp file");
			}
		}
		catch (IOException ex)
		{
			logger.log(Level.WARNING, "", ex);
		}
		finally
		{
			// Then delete the files we created:
			if (f1 != null)
			{
				f1.delete();
			}
			if (f2 != null)
			{
				f2.delete();
			}
		}
		
		return result;
	}
}
