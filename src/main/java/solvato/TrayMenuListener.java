/*
 * Handles tray menu commands by action command string; a command that matches none of the four
 * strings is ignored.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TrayMenuListener implements ActionListener {
	final TrayController controller;

	TrayMenuListener(TrayController controller) {
		this.controller = controller;
	}

	public void actionPerformed(ActionEvent e) {
		String command = e.getActionCommand();
		if ("quit".equals(command)) {
			// The icon is removed only when the main window agrees to quit, so a cancelled quit
			// leaves the application in the tray.
			if (MainWindow.getInstance().quit(false, new Runnable[] {})) {
				controller.systemTray.removeTrayIcon(controller.trayIcon);
			}
		} else if ("show_solvato".equals(command)) {
			controller.systemTray.removeTrayIcon(controller.trayIcon);
			MainWindow.getInstance().setVisible(true);
			MainWindow.getInstance().toFront();
		} else if ("switch_to_minimode".equals(command)) {
			// Mini mode removes the icon and opens a new MiniModeWindow rather than the main
			// window.
			MainWindow.getInstance().legacyNoOp();
			controller.systemTray.removeTrayIcon(controller.trayIcon);
			new MiniModeWindow().setVisible(true);
		} else if ("next_track".equals(command)) {
			AutoDjController.getInstance().fadeToNextSong(null, new Runnable[] {});
		}
	}
}
