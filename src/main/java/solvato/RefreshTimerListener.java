/*
 * On each refresh-timer tick, asks the owning mini-mode window to redraw its time and discards the
 * end-of-playback result.
 */
package solvato;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshTimerListener implements ActionListener {

	RefreshTimerListener(MiniModeWindow owner) {
		this.owner = owner;
	}

	public void actionPerformed(ActionEvent e) {
		owner.refreshTimeAndCheckEnd();
	}

	final MiniModeWindow owner;
}
