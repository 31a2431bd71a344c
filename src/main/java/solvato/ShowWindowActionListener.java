/*
 * Action listener that answers any action it receives by calling showMainMenu on the main window
 * given at construction; nothing in the event is read.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.solvato.main.view.MacIntegration;

/**
 * The application menu's Preferences entry: shows the settings window.
 */
public class ShowWindowActionListener implements ActionListener {
	final MacIntegration owner;
	final MainWindow mainWindow;

	public ShowWindowActionListener(MacIntegration owner, MainWindow mainWindow) {
		this.owner = owner;
		this.mainWindow = mainWindow;
	}

	public void actionPerformed(ActionEvent e) {
		mainWindow.showMainMenu();
	}
}
