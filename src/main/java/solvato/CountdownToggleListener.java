/*
 * Each click on the component it is attached to flips the owning mini-mode window's countdown
 * flag, switching the time display between remaining and elapsed.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CountdownToggleListener extends MouseAdapter {

	CountdownToggleListener(MiniModeWindow owner) {
		this.owner = owner;
	}

	@Override
	public void mouseClicked(MouseEvent arg0) {
		owner.countdownMode = !owner.countdownMode;
	}

	final MiniModeWindow owner;
}
