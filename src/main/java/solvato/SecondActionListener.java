/*
 * Button listener that starts the full demo on the demo dialog it holds whenever it fires.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondActionListener implements ActionListener {
	final DemoDialog2 dialog;

	 SecondActionListener(DemoDialog2 dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent event) {
		this.dialog.startFullDemo();
	}
}
