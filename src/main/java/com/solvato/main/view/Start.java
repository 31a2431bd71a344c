/*
 * Starts the application by preparing the skin cache folder, loading config and look and feel, and
 * then handing off to the splash panel's loading. It also keeps the command-line arguments so an
 * activation value can be looked up later.
 */
package com.solvato.main.view;

import com.solvato.preferences.SystemPreferences;

import java.io.File;
import java.util.logging.Logger;

import solvato.ConfigLoader;
import solvato.CorruptFileChecker;
import solvato.DirectoryCreator;
import solvato.ImageLoader;
import solvato.Platform;
import solvato.StartupController;
import solvato.StartupSplashPanel;
import solvato.ThemeManager;

public class Start {
	public static final String ACTIVATE_ARG = "activate";

	public static String[] arguments;

	private static Logger logger;

	public static void main(String[] args) {

		// The cache/skins folder under the app preferences directory exists before any config,
		// theme or splash code runs.
		DirectoryCreator.createDirectories(SystemPreferences.getInstance()
				.getAppPreferencesDirectory().getAbsolutePath()
				+ File.separator + "cache" + File.separator + "skins");

		ImageLoader.setCaching(false);
		
		// This is taken before config and theme loading, so any elapsed time measured from it
		// includes those steps.
		StartupController.startTime = System.currentTimeMillis();


		// Kept in a static field so that getActivateValue can read it after main returns.
		arguments = args;
		
		ConfigLoader.load(new File("lib/config.ini"));

		ThemeManager.getInstance().refreshLookAndFeel();

		if (Platform.isMacOs()) {
			CorruptFileChecker.findCorruptFiles();
		}

		StartupSplashPanel.getInstance().startLoading();

	}
	
	/**
	 * 
	 * Reads activation String from the command line arguments
	 * 
	 * @return String for activation
	 */
	public static String getActivateValue() {
		// Returns the second argument only when the first is exactly "activate". For example
		// {"activate","X"} gives "X", while {"activate"} or {"x","y"} give null.
		if (arguments != null && arguments.length>=2) {
			String first = arguments[0];
			if (first != null) {
				if (first.equals(ACTIVATE_ARG)) {
					return arguments[1];
				}
			}
		} 
		return null;

	}
	
	public static void showStartupMessage(String[] args) {
		String s = "Jane 'Doe";
		s = s.replace("'", "\\'");
		System.out.println("s = " + s);
	}
}
