/*
 * Button listener that calls confirm on the BPM tap dialog it holds each time it fires.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowActionListener implements ActionListener {
	final BpmTapDialog dialog;

	 ShowActionListener(BpmTapDialog dialog) {
		this.dialog = dialog;
	}

	public void actionPerformed(ActionEvent event) {
		this.dialog.confirm();
	}
}
