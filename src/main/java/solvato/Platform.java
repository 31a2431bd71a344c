/*
 * Static helpers that answer which operating system the program runs on and which interface style
 * is active. The OS checks test prefixes of the lowercased os.name, which is read once when the
 * class loads. The theme lives in one static int that setTheme changes and the theme queries read.
 * Many methods are aliases of isMac or isThemed, so changing those two changes them all.
 */
package solvato;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.util.Locale;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;

/**
 * What the program runs on: the operating system (from the os.name system property) and the kind
 * of user interface in use (the program's own themed skin or the system look and feel).
 */
public final class Platform {

	/** The system look and feel, no themed components. */
	public static final int THEME_SYSTEM = 0;
	/** The program's own (dark) skinned look. */
	public static final int THEME_SKINNED = 1;

	/**
	 * Lowercasing with Locale.ENGLISH keeps the result independent of the default locale; a
	 * missing property gives an empty string, so every OS test is false.
	 */
	private static final String OS_NAME = System.getProperty("os.name", "").toLowerCase(Locale.ENGLISH);

	private static int theme = THEME_SKINNED;

	public static boolean isMac() {
		return OS_NAME.startsWith("mac") || OS_NAME.startsWith("darwin");
	}

	public static boolean isMacOs() {
		return isMac();
	}

	public static boolean isMacOS() {
		return isMac();
	}

	public static boolean isMacOSX() {
		return isMac();
	}

	public static boolean isWindows() {
		return OS_NAME.startsWith("windows");
	}

	public static boolean isLinux() {
		return OS_NAME.startsWith("linux");
	}

	/**
	 * True on the platform that gets the native desktop integration (dock, application menu).
	 */
	public static boolean getPlatformKey() {
		return isMac();
	}

	/**
	 * Sets the kind of user interface: THEME_SYSTEM or THEME_SKINNED.
	 */
	public static void setTheme(int newTheme) {
		theme = newTheme;
	}

	/**
	 * True while the program's own themed components are in use.
	 */
	public static boolean isThemed() {
		// Any value other than THEME_SYSTEM counts as themed, while isDarkTheme needs exactly
		// THEME_SKINNED, so an unknown value is themed but not dark.
		return theme != THEME_SYSTEM;
	}

	public static boolean isSkinned() {
		return isThemed();
	}

	public static boolean useThemedUI() {
		return isThemed();
	}

	public static boolean isCustomUiSupported() {
		return isThemed();
	}

	/**
	 * The skinned look is dark (light text and borders on dark panels).
	 */
	public static boolean isDarkTheme() {
		return theme == THEME_SKINNED;
	}

	/**
	 * True when the themed look is on and the screen can show translucent windows.
	 */
	public static boolean supportsTranslucency() {
		// Checked first, so the graphics environment is never queried while the system look is in
		// use.
		if (!isThemed()) {
			return false;
		}
		// getDefaultScreenDevice throws HeadlessException in a headless environment.
		GraphicsDevice device = GraphicsEnvironment.getLocalGraphicsEnvironment().getDefaultScreenDevice();
		return device.isWindowTranslucencySupported(GraphicsDevice.WindowTranslucency.PERPIXEL_TRANSLUCENT);
	}

	/**
	 * True when the installed look and feel is the Aqua look of the Mac.
	 */
	public static boolean isAqua() {
		LookAndFeel laf = UIManager.getLookAndFeel();
		// Compares the ID, not the class, so any look and feel that reports "Aqua" qualifies; with
		// no look and feel installed the result is false.
		return laf != null && "Aqua".equals(laf.getID());
	}

	/**
	 * The Mac's default font draws larger, so widgets there use the smaller size.
	 */
	public static boolean usesSmallFonts() {
		return isMac();
	}

	public static boolean isLargeFontPlatform() {
		return !isMac();
	}

	/**
	 * A platform that offers no choice of clock buttons; none of the supported systems is one.
	 */
	public static boolean isRestrictedPlatform() {
		return false;
	}

	/**
	 * VST plug-ins exist on Windows and the Mac.
	 */
	public static boolean isVstPlatform() {
		return isWindows() || isMac();
	}

	/**
	 * Only Windows offers a choice of sound systems.
	 */
	public static boolean isSoundSystemFixed() {
		return !isWindows();
	}

	/**
	 * The data folder of the other program is found through the Windows registry.
	 */
	public static boolean canFindDataFolder() {
		return isWindows();
	}
}
