/*
 * Button listener that calls activate on the demo dialog it holds each time it fires.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RunActionListener2 implements ActionListener {
	final DemoDialog2 dialog;

	 RunActionListener2(DemoDialog2 dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent event) {
		this.dialog.activate();
	}
}
