/*
 * Button listener that calls cancel on the demo dialog it holds each time the button fires.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FourthActionListener implements ActionListener {
	final DemoDialog2 dialog;

	 FourthActionListener(DemoDialog2 dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent event) {
		this.dialog.cancel();
	}
}
