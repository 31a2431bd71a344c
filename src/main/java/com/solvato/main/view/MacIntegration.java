/*
 * Registers three application-menu handlers with MRJAdapter as soon as it is constructed: quit,
 * About and Preferences. Each handler gets this instance, and the quit and Preferences handlers
 * also get the main window.
 */
package com.solvato.main.view;

import net.roydesign.mac.MRJAdapter;

import solvato.ActivateActionListener2;
import solvato.MainWindow;
import solvato.QuitActionListener;
import solvato.ShowWindowActionListener;

public class MacIntegration {
	public MacIntegration(MainWindow mainWindow) {

		this.mainWindow = mainWindow;

		MRJAdapter.addQuitApplicationListener(new QuitActionListener(this, mainWindow));

		MRJAdapter.addAboutListener(new ActivateActionListener2(this));

		MRJAdapter.addPreferencesListener(new ShowWindowActionListener(this,
				mainWindow));

	}

	private MainWindow mainWindow;
}
