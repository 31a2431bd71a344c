/*
 * An action listener bound to a main window: each action calls quit with false, which leaves the
 * confirmation to the main window's own handling.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import com.solvato.main.view.MacIntegration;

/**
 * The application menu's Quit entry: quits the main window the normal way, with the
 * confirmation the preferences ask for.
 */
public class QuitActionListener implements ActionListener {
	final MacIntegration owner;
	final MainWindow mainWindow;

	public QuitActionListener(MacIntegration owner, MainWindow mainWindow) {
		this.owner = owner;
		this.mainWindow = mainWindow;
	}

	public void actionPerformed(ActionEvent e) {
		mainWindow.quit(false);
	}
}
