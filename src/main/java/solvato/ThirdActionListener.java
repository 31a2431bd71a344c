/*
 * Button listener that calls continueToMain on the demo dialog it holds each time it fires.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ThirdActionListener implements ActionListener {
	final DemoDialog2 dialog;

	 ThirdActionListener(DemoDialog2 dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent event) {
		this.dialog.continueToMain();
	}
}
