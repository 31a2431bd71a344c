/*
 * Swing timer callback for the add-files progress panel; each tick refreshes the elapsed and
 * remaining time labels.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ProgressTimerListener implements ActionListener {

	final AddFilesProgressPanel owner;

	ProgressTimerListener(AddFilesProgressPanel owner) {
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		owner.updateElapsed();
	}
}
