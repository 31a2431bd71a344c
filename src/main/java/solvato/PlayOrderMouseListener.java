/*
 * Each click on the play-order toggle makes the queue manager rebuild its queue, whatever the
 * toggle's state.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PlayOrderMouseListener extends MouseAdapter {
	final PlayOrderToggle toggle;

	PlayOrderMouseListener(final PlayOrderToggle toggle) {
		this.toggle = toggle;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		QueueManager.getInstance().rebuildQueue();
	}
}
