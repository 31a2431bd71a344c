/*
 * Cancel button handler for the add-files progress panel; a click only asks the worker to stop.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelAddListener implements ActionListener {

	final AddFilesProgressPanel owner;

	CancelAddListener(AddFilesProgressPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.cancelAdd();
	}
}
