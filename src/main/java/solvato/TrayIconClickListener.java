/*
 * A click on the tray icon removes the icon, then leaves tray mode, which unregisters the player
 * listener and shows the main window.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class TrayIconClickListener implements ActionListener {
	final TrayController controller;

	TrayIconClickListener(TrayController controller) {
		this.controller = controller;
	}

	public void actionPerformed(ActionEvent e) {
		controller.systemTray.removeTrayIcon(controller.trayIcon);
		controller.setTrayMode(false);
	}
}
