/*
 * Button listener that starts the free demo on the demo dialog it holds whenever it fires.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FirstActionListener implements ActionListener {
	final DemoDialog2 dialog;

	 FirstActionListener(DemoDialog2 dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent event) {
		this.dialog.startFreeDemo();
	}
}
