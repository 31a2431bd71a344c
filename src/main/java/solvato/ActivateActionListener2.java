/*
 * Opens the About window: any action event makes the shared startup splash window visible again,
 * and the stored owner plays no part in it.
 */
package solvato;

import com.solvato.main.view.MacIntegration;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The application menu's About entry: shows the splash window with the version and licence.
 */
public class ActivateActionListener2 implements ActionListener {
	final MacIntegration owner;

	public ActivateActionListener2(MacIntegration owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		StartupSplashPanel.getInstance().setWindowVisible(true);
	}
}
