/*
 * Button listener that calls exitApplication on the demo dialog it holds each time it fires.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PauseActionListener implements ActionListener {
	final DemoDialog2 dialog;

	 PauseActionListener(DemoDialog2 dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent event) {
		this.dialog.exitApplication();
	}
}
